/*
 * Puts a picked string into displacementText unchanged, without the unit suffix that the confirm
 * listener adds to typed input.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.StringPickListener;

class SellCarTextListener implements StringPickListener {

    final SellCarActivity activity;

    SellCarTextListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onSelected(String text) {
        activity.displacementText.setText(text);
    }
}
