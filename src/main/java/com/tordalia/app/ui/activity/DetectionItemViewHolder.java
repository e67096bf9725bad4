package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a detection row's icon and two text views.
 */
class DetectionItemViewHolder {
    public ImageView icon;
    public TextView subtitle;
    public TextView title;

    /**
     * Must be called on the inflated row before the fields are read.
     */
    public void bindViews(View view)
    {
      this.icon = ((ImageView)view.findViewById(2131362302));
      this.title = ((TextView)view.findViewById(2131362303));
      this.subtitle = ((TextView)view.findViewById(2131362304));
    }
  }
