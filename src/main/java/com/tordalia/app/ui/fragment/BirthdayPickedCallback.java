/*
 * Checks a birthday picked in the date dialog and applies it to PersonInfoFragment's label and to
 * changeBirthday.
 */
package com.tordalia.app.ui.fragment;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateSelectListener;

import java.text.SimpleDateFormat;

class BirthdayPickedCallback implements DateSelectListener {

    final PersonInfoFragment owner;

    BirthdayPickedCallback(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = DateUtils.formatNow("yyyy-MM-dd");
        try {
            // Both dates are parsed with the same yyyy-MM-dd pattern, so the time of day is
            // dropped. Picking today passes the check, and only later days are refused.
            long date = format.parse(text).getTime();
            long nowDate = format.parse(nowTime).getTime();
            if (date > nowDate) {
                Toast.makeText(owner.getActivity(), owner.getActivity().getString(R.string.date_invalid), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            // If parsing fails, the exception is only logged and the text is still shown and
            // passed to changeBirthday.
            e.printStackTrace();
        }
        owner.birthdayText.setText(text);
        owner.changeBirthday(text);
    }
}
