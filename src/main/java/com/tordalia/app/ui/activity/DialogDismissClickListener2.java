/*
 * Click handler for the main tab screen that closes the given ConfirmDialog. The isShowing check
 * makes a click on an already closed dialog do nothing.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class DialogDismissClickListener2 implements View.OnClickListener {
    final MainTabActivity activity;
    private final ConfirmDialog dialog;

    DialogDismissClickListener2(MainTabActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

}
