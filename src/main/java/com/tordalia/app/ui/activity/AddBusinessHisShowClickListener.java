/*
 * Shows the activity's typeDialog when the bound view is clicked, so the dialog must exist before
 * the first click.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class AddBusinessHisShowClickListener implements View.OnClickListener {

    final AddBusinessHisActivity activity;
    
    AddBusinessHisShowClickListener(AddBusinessHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeDialog.show();
    }
}
