/*
 * Opens the add-business-history screen for a result with request code 0, so the outcome is
 * delivered back to this list activity.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class BusinessHistoryAddClickListener implements View.OnClickListener {

    final BusinessHistoryListActivity activity;
    
    BusinessHistoryAddClickListener(BusinessHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AddBusinessHisActivity.class), 0);
    }
}
