/*
 * Cancel path of the engine displacement dialog: typed input is left unread and vehicleJson
 * untouched.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;

/**
 * Closes the displacement dialog without saving, hiding the keyboard first.
 */
class ValidateDismissClickListener implements View.OnClickListener {

    final MyVehcileBasicEdit editor;

    private final MyEditText engineEdit;

    private final CenterDialog centerDialog;

    ValidateDismissClickListener(MyVehcileBasicEdit editor, MyEditText engineEdit,
            CenterDialog centerDialog) {
        this.editor = editor;
        this.engineEdit = engineEdit;
        this.centerDialog = centerDialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the dialog closes, the same order the displacement confirm
        // handlers use.
        editor.hideKeyboard(engineEdit);
        centerDialog.dismiss();
    }

}
