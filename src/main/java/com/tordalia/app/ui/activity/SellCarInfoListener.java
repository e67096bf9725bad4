/*
 * Copies a picked transmission option into the form: its label goes into transmissionText and its
 * value is kept in transmissionType.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class SellCarInfoListener implements PickItemListener {

    final SellCarActivity activity;

    SellCarInfoListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onItemSelected(PickItem item) {
        activity.transmissionText.setText(item.label);
        activity.transmissionType = item.value;
    }
}
