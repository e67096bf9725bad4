/*
 * Dialog button handler for the pay screen; it only dismisses the dialog it belongs to, whichever
 * button was pressed.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;

class OrderPayDialogDismissListener implements DialogInterface.OnClickListener {
    final OrderPayActivity activity;

    OrderPayDialogDismissListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
