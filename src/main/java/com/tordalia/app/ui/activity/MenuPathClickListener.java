/*
 * Click handler that calls the menu path activity's onViewsReady each time the bound view is
 * clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class MenuPathClickListener implements View.OnClickListener {
    final MenuPathActivity activity;

    MenuPathClickListener(MenuPathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewsReady();
    }
}
