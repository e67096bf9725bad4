/*
 * Pick-list callback that ignores the chosen item, resets the editor's displacementUnit to
 * VehicleServiceUtils.prefixL and reopens the displacement dialog.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.info.VehicleServiceUtils;
import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class ResetCallback implements PickItemListener {
    final MyVehcileBasicEdit editor;

    ResetCallback(MyVehcileBasicEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onItemSelected(PickItem pickItem) {
        // Reset before showing, so the dialog opens with that unit.
        editor.displacementUnit = VehicleServiceUtils.prefixL;
        editor.showDisplacementDialog();
    }
}
