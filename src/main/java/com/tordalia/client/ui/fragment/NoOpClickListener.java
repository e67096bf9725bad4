/*
 * Click handler whose onClick has an empty body, so clicks have no effect.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    NoOpClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }

}
