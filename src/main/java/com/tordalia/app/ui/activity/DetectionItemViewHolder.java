/*
 * Looks up the icon, title and subtitle views of one detection row once, in bindViews. bindViews
 * must run before the fields are used, so the adapter can rebind recycled rows without more
 * lookups.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;

class DetectionItemViewHolder {
    public ImageView icon;
    public TextView subtitle;
    public TextView title;

    public void bindViews(View view)
    {
      this.icon = ((ImageView)view.findViewById(R.id.detection_item_icon));
      this.title = ((TextView)view.findViewById(R.id.detection_item_title));
      this.subtitle = ((TextView)view.findViewById(R.id.detection_item_subtitle));
    }
  }
