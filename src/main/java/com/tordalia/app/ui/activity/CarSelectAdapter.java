/*
 * Supplies the rows of a brand grid from the host activity's hotBrands list. The adapter keeps no
 * copy of the data, so count, item and row all read that list at the moment they are called.
 * getView recycles rows through a CarSelectViewHolder stored in the view tag. It then loads each
 * logo asynchronously through the shared ImageLoader, using the host's display options, and sets
 * the brand name.
 */
package com.tordalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.tordalia.app.R;

class CarSelectAdapter extends BaseAdapter {
    final CarSelectActivity activity;

    CarSelectAdapter(CarSelectActivity host)
    {
      activity = host;
    }

    @Override
    public int getCount()
    {
      return activity.hotBrands.size();
    }

    @Override
    public Object getItem(int position)
    {
      return activity.hotBrands.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
      CarSelectViewHolder holder;
      // A new view is inflated and its two child views are looked up only once. A recycled view
      // reuses the holder from its tag, which skips findViewById on every bind.
      if (view == null)
      {
        view = LayoutInflater.from(activity).inflate(R.layout.cartype_viewpager_item, null);
        holder = new CarSelectViewHolder(this);
        holder.icon = ((ImageView)view.findViewById(R.id.car_type_icon));
        holder.title = ((TextView)view.findViewById(R.id.car_type_title));
        view.setTag(holder);
      }
      else
      {
        holder = (CarSelectViewHolder)view.getTag();
      }
      // Logo and name are set on every call, including recycled rows, so a reused view never keeps
      // the previous brand's content.
      ImageLoader.getInstance().displayImage(activity.hotBrands.get(position).logoPath, holder.icon, activity.displayOptions);
      holder.title.setText(activity.hotBrands.get(position).name);
      return view;
    }
  }
