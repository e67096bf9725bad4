/*
 * Receives the production date picked in the basic vehicle editor, rejecting one that DateUtils
 * finds later than todayDate with a toast.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import org.json.JSONException;

class ProduceTimeCallback implements DateSelectListener {
    final MyVehcileBasicEdit editor;

    ProduceTimeCallback(MyVehcileBasicEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onDateSet(String date) {
        if (DateUtils.isLaterByUnit(date, editor.todayDate, 0)) {
            Toast.makeText(editor, R.string.wrong_produeSaleDate, Toast.LENGTH_SHORT).show();
        } else {
            // Only an accepted date reaches the label and produceTime in vehicleJson; a rejected
            // one changes neither.
            editor.produceTimeView.setText(date);
            try {
                editor.vehicleJson.put("produceTime", date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
