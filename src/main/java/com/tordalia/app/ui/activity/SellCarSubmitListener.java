/*
 * Ignores the content of the picked item and opens the activity's input dialog, so any selection
 * from this picker leads to manual entry.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class SellCarSubmitListener implements PickItemListener {

    final SellCarActivity activity;

    SellCarSubmitListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onItemSelected(PickItem item) {
        activity.showInputDialog();
    }
}
