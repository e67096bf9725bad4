/*
 * Receives the date chosen in the insurance editor's due-time picker, shows it and stores it under
 * dueTime in the editor's insuranceJson.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.picker.DateSelectListener;

import org.json.JSONException;

class DueTimeCallback implements DateSelectListener {
    final DueTimePickClickListener holder;

    DueTimeCallback(DueTimePickClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDateSet(String date) {
        holder.editor.dueTimeView.setText(date);
        // The label is already set if this put throws.
        try {
            holder.editor.insuranceJson.put("dueTime", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
