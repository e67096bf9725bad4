/*
 * Lists the exams in VehicleExamDetailActivity.examList, one row per entry, read anew on each
 * call. Rows are inflated once and then reused through ExamViewHolder, which caches the three text
 * views in the row tag.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleExamBean;
import com.tordalia.app.utils.StringUtils2;

class ExamDetailAdapter extends BaseAdapter {
    final VehicleExamDetailActivity activity;

    ExamDetailAdapter(VehicleExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.examList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the exam; callers must look up examList
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleExamBean.VehicleExam exam = activity.examList.get(position);
        ExamViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters of exam_detail_item
            // are not applied from the list.
            convertView = activity.getLayoutInflater().inflate(R.layout.exam_detail_item, null);
            holder = new ExamViewHolder(this);
            holder.paramView = (TextView) convertView.findViewById(R.id.param_name);
            holder.penaltyView = (TextView) convertView.findViewById(R.id.penalty_desc);
            holder.detailView = (TextView) convertView.findViewById(R.id.penalty_detail);
            convertView.setTag(holder);
        } else {
            holder = (ExamViewHolder) convertView.getTag();
        }
        // A reused row may come from an entry that had a value, so both branches set visibility
        // explicitly; an empty paramValue hides the name and detail lines and leaves only the
        // penalty text.
        if (StringUtils2.isEmpty(exam.paramValue)) {
            holder.paramView.setVisibility(View.GONE);
            holder.detailView.setVisibility(View.GONE);
        } else {
            holder.paramView.setVisibility(View.VISIBLE);
            holder.detailView.setVisibility(View.VISIBLE);
            holder.paramView.setText(exam.paramValue);
            String.format(activity.getString(R.string.exam_detail_content), exam.detail);
            holder.detailView.setText(exam.detail);
        }
        holder.penaltyView.setText(exam.penaltyDesc);
        return convertView;
    }

}
