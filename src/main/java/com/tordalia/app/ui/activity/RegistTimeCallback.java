/*
 * Handles the registration date picked in the basic vehicle editor: a date DateUtils finds later
 * than todayDate is refused with a license-date toast.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import org.json.JSONException;

class RegistTimeCallback implements DateSelectListener {

    final MyVehcileBasicEdit editor;

    RegistTimeCallback(MyVehcileBasicEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onDateSet(String date) {
        if (DateUtils.isLaterByUnit(date, editor.todayDate, 0)) {
            Toast.makeText(editor, R.string.wrong_licensedate, Toast.LENGTH_SHORT).show();
        } else {
            // Accepted dates are shown and saved under registTime in vehicleJson; refused ones
            // leave both as they were.
            editor.registTimeView.setText(date);
            try {
                editor.vehicleJson.put("registTime", date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
