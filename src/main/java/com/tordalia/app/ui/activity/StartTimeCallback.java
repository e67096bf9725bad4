/*
 * Receives the insurance start date, shows it in the editor's startTimeView and stores it as
 * startTime in insuranceJson, with no date check.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.picker.DateSelectListener;

import org.json.JSONException;

class StartTimeCallback implements DateSelectListener {

    final InsurStartTimePickClickListener holder;

    StartTimeCallback(InsurStartTimePickClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDateSet(String date) {
        holder.editor.startTimeView.setText(date);
        try {
            holder.editor.insuranceJson.put("startTime", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
