/*
 * Caches one exam row's three text views so reused rows skip findViewById.
 */
package com.tordalia.app.ui.activity;

import android.widget.TextView;

class ExamViewHolder {
    public TextView paramView;
    public TextView penaltyView;
    public TextView detailView;
    final ExamDetailAdapter adapter;

    ExamViewHolder(ExamDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
