/*
 * Caches the logo and title views of one brand row, so CarSelectAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.tordalia.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CarSelectViewHolder
  {
    public ImageView icon;
    public TextView title;
    final CarSelectAdapter adapter;

    CarSelectViewHolder(CarSelectAdapter owner)
    {
      adapter = owner;
    }
  }
