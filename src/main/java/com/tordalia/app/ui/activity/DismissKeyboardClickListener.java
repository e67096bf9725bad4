/*
 * Cancel handler for the input dialog: it hides the soft keyboard for the dialog's edit text and
 * dismisses the dialog, and unlike ConfirmInputClickListener it never reads the input.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;

class DismissKeyboardClickListener implements View.OnClickListener {

    final SellCarActivity activity;

    private final MyEditText editText;

    private final CenterDialog dialog;

    DismissKeyboardClickListener(SellCarActivity sellCarActivity, MyEditText myEditText,
            CenterDialog centerDialog) {
        activity = sellCarActivity;
        editText = myEditText;
        dialog = centerDialog;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(editText);
        dialog.dismiss();
    }
}
