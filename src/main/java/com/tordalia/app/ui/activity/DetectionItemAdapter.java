/*
 * Adapts the DetectionItem objects added by DetectionHandler into rows of the detection list. It
 * inflates a row layout only when no recycled view is given, and otherwise reuses the
 * DetectionItemViewHolder kept in the view tag.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.tordalia.app.R;

public class DetectionItemAdapter extends ArrayAdapter<Object> {
    final DetectionActivity activity;

    public DetectionItemAdapter(DetectionActivity act, Context context)
    {
      super(context, 0);
      activity = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      Object sample = getItem(position);
      DetectionItemViewHolder holder;
      if (convertView == null)
      {
        // Passing the parent with false applies the parent's layout params without attaching the
        // row, since the list attaches it itself.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.detection_row_item, parent, false);
        holder = new DetectionItemViewHolder();
        holder.bindViews(convertView);
        convertView.setTag(holder);
      }
      else
      {
        holder = (DetectionItemViewHolder)convertView.getTag();
      }
      // Every item is cast to DetectionItem, so any other object added to this adapter throws
      // ClassCastException here.
      DetectionItem item = (DetectionItem)sample;
      holder.icon.setBackgroundResource(item.iconRes);
      holder.title.setText(item.title);
      holder.subtitle.setText(item.subtitle);
      return convertView;
    }
  }
