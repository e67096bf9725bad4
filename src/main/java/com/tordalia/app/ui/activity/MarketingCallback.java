/*
 * Store picker callback for the marketing screen.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.StoreItem;
import com.tordalia.app.ui.dialog.StoreSelectListener;

class MarketingCallback implements StoreSelectListener {
    final MarketingActivity activity;

    MarketingCallback(MarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStoreSelected(StoreItem store) {
        // The list is reset before requesting the chosen store's department id with an empty
        // second argument. The title then shows that department's name.
        activity.resetList();
        activity.requestList(store.carrierDeptId, "");
        activity.titleView.setText(store.carrierDeptName);
    }
}
