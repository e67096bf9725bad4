/*
 * Confirm button of the engine displacement dialog: shows the typed value with the editor's unit,
 * stores a formatted copy in vehicleJson and closes the dialog.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.StringUtils;

import java.text.DecimalFormat;

class EngineDisplacementConfirmListener implements View.OnClickListener {

    final MyVehcileBasicEdit editor;
    private final MyEditText engineEdit;

    private final DecimalFormat df;

    private final CheckBox checkbox;

    private final CenterDialog centerDialog;

    EngineDisplacementConfirmListener(MyVehcileBasicEdit editor, MyEditText engineEdit, DecimalFormat df, CheckBox checkbox, CenterDialog centerDialog) {
        this.editor = editor;
        this.engineEdit = engineEdit;
        this.df = df;
        this.checkbox = checkbox;
        this.centerDialog = centerDialog;
    }

    @Override
    public void onClick(View v) {
        editor.hideKeyboard(engineEdit);
        String inputText = engineEdit.getInputText();
        if (!StringUtils.isEmpty(inputText)) {
            // The label uses the raw text and is set before parsing, so it changes even when the
            // parse below throws.
            editor.displacementView.setText(inputText + editor.displacementUnit);
            try {
                // Example: with input "1.6" and the checkbox ticked, the stored value is
                // df.format(1.6f) followed by "T"; unticked, there is no suffix.
                editor.vehicleJson.put("engineDisplacement", df.format(Float.parseFloat(inputText)) + (checkbox.isChecked() ? "T" : ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty input stores nothing but still closes the dialog.
        centerDialog.dismiss();

    }

}
