/*
 * Checkbox listener that sets the editor's displacementUnit to "T" when checked and to
 * VehicleServiceUtils.prefixL when unchecked, mirroring the unit in valueView.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.VehicleServiceUtils;

class FlagToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    
    final MyVehcileBasicEdit editor;

    private final TextView valueView;

    FlagToggleListener(MyVehcileBasicEdit editor, TextView valueView) {
        this.editor=editor;
        this.valueView = valueView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The unit is kept on the editor rather than here, so the displacement confirm handlers
        // read whatever was set last.
        if (isChecked) {
            editor.displacementUnit = "T";
            valueView.setText(editor.displacementUnit);
        }else{
            editor.displacementUnit = VehicleServiceUtils.prefixL;
            valueView.setText(editor.displacementUnit);
        }
    }
    
}
