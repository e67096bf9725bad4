/*
 * Applies a transmission choice from the pick dialog: the item's label goes to the editor's
 * transmission view, its value into vehicleJson as transmissionType.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

import org.json.JSONException;

class TransmissionTypeCallback implements PickItemListener {
    final MyVehcileBasicEdit editor;

    TransmissionTypeCallback(MyVehcileBasicEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onItemSelected(PickItem pickItem) {
        editor.transmissionView.setText(pickItem.label);
        try {
            // The view changes even if this put throws.
            editor.vehicleJson.put("transmissionType", pickItem.value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
