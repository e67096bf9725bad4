/*
 * Each click builds a new DateTimePicker, stores it in RegisterFragment.dialogHelper and shows it
 * with a DatePickedCallback that writes the chosen date back.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.oxygen.picker.DateTimePicker;

class DatePickerClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    DatePickerClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialogHelper = new DateTimePicker(owner.getActivity(), 0);
        owner.dialogHelper.showDialog(new DatePickedCallback(this));

    }
}
