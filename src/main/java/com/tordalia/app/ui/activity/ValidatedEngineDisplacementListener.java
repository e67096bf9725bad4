/*
 * Confirm button of the engine displacement dialog that parses the input before touching anything,
 * so a bad number leaves label and vehicleJson as they were; the dialog closes either way.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.StringUtils;

import java.text.DecimalFormat;

class ValidatedEngineDisplacementListener implements View.OnClickListener {

    final MyVehcileBasicEdit editor;

    private final MyEditText engineEdit;

    private final DecimalFormat df;

    private final CheckBox checkbox;

    private final CenterDialog centerDialog;

    ValidatedEngineDisplacementListener(MyVehcileBasicEdit editor, MyEditText engineEdit, DecimalFormat df,
            CheckBox checkbox, CenterDialog centerDialog) {
        this.editor = editor;
        this.engineEdit = engineEdit;
        this.df = df;
        this.checkbox = checkbox;
        this.centerDialog = centerDialog;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, before the input is read.
        editor.hideKeyboard(engineEdit);
        String inputText = engineEdit.getInputText();
        // Empty input skips both updates; the dialog still closes below.
        if (!StringUtils.isEmpty(inputText)) {
            try {
                // Display and stored value both use df, so they agree apart from the label and "T"
                // suffix. Non-numeric input such as "." throws here and is only logged, and
                // neither changes.
                editor.displacementView.setText(df.format(Float.parseFloat(inputText)) + editor.displacementUnit);
                // Example: input "2" with the box ticked stores df.format(2f) plus "T", while the
                // label shows the same digits plus displacementUnit.
                editor.vehicleJson.put("engineDisplacement", df.format(Float.parseFloat(inputText)) + (checkbox.isChecked() ? "T" : ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        centerDialog.dismiss();
    }

}
