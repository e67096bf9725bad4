/*
 * Closes the confirm dialog it was built with and does nothing else. It is the cancel choice next
 * to the insurance choice.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class PeccQueryDismissClickListener implements View.OnClickListener {
        final PeccQueryActivity activity;
        private final ConfirmDialog dialog;

        PeccQueryDismissClickListener(PeccQueryActivity aThis, ConfirmDialog confirmDialog) {
            this.activity=aThis;
            this.dialog=confirmDialog;
        }

        @Override
        public void onClick(View v) {
            // Only this dialog is closed. The activity's state and the selected region are left as
            // they were.
            dialog.dismiss();
        }
}
