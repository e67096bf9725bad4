/*
 * Handles the error dialog's button: the dialog is dismissed first, then exit is called on the
 * single ActivityStack instance, and no other step follows the tap.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ActivityStack;
import com.tordalia.oxygen.widget.ConfirmDialog;

class ErrorDismissListener implements View.OnClickListener {
    final SplashActivity activity;
    private final ConfirmDialog dialog;

    ErrorDismissListener(SplashActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityStack.getInstance().exit();
    }
}
