/*
 * Applies a store chosen in the selection dialog: the store's department id is kept on the
 * activity as authId, and its name is shown in the view.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.StoreItem;
import com.tordalia.app.ui.dialog.StoreSelectListener;

class OnlineBookingSelectCallback implements StoreSelectListener {
    final OnlineBooking activity;

    OnlineBookingSelectCallback(OnlineBooking activity) {
        this.activity = activity;
    }

    @Override
    public void onStoreSelected(StoreItem item) {
        activity.authId = item.carrierDeptId;
        activity.authNameView.setText(item.carrierDeptName);
    }
}
