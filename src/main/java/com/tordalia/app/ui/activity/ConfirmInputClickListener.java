/*
 * Handles the confirm button of the displacement input dialog. It hides the keyboard, writes
 * non-empty input plus the activity's current unit suffix into displacementText, and closes the
 * dialog.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.StringUtils;

class ConfirmInputClickListener implements View.OnClickListener {

    final SellCarActivity activity;

    private final MyEditText editText;

    private final CenterDialog dialog;

    ConfirmInputClickListener(SellCarActivity sellCarActivity, MyEditText myEditText,
            CenterDialog centerDialog) {
        activity = sellCarActivity;
        editText = myEditText;
        dialog = centerDialog;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(editText);
        String input = editText.getInputText();
        // Empty input leaves the earlier displacement text as it was, but the dialog still closes;
        // input "1.6" with suffix "T" becomes "1.6T".
        if (!StringUtils.isEmpty(input)) {
            activity.displacementText.setText(input + activity.userToken);
        }
        dialog.dismiss();
    }
}
