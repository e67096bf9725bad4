/*
 * Closing handler for the displacement dialog that hides the soft keyboard for engineEdit and then
 * dismisses the dialog, saving nothing.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;

class HideKeyboardDismissListener implements View.OnClickListener {

    final MyVehcileBasicEdit editor;

    private final MyEditText engineEdit;

    private final CenterDialog centerDialog;

    HideKeyboardDismissListener(MyVehcileBasicEdit editor, MyEditText engineEdit, CenterDialog centerDialog) {
        this.editor = editor;
        this.engineEdit = engineEdit;
        this.centerDialog = centerDialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the dialog goes away, while engineEdit is still on screen.
        editor.hideKeyboard(engineEdit);
        centerDialog.dismiss();
    }

}
