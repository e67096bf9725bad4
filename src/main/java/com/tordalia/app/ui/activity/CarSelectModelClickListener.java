/*
 * Handles a tap on a series row. It derives a display series name, stores the series id as
 * productId, has the host load that series' styles and then toggles the series panel.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CarSelectModelClickListener implements AdapterView.OnItemClickListener {
    final CarSelectActivity activity;

    CarSelectModelClickListener(CarSelectActivity host)
    {
      activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // strip the brand name from the series name where it is repeated
      if (activity.seriesItems.get(position).name.contains(activity.brandName))
      {
        // A name equal to the brand keeps its full text, so it never becomes empty. Otherwise the
        // text after the first occurrence of the brand is kept: for example, brand "AB" and series
        // "AB 100" give " 100", with its leading space.
        if (activity.seriesItems.get(position).name.equals(activity.brandName))
          activity.seriesName = activity.seriesItems.get(position).name;
        else
          activity.seriesName = activity.seriesItems.get(position).name.substring(activity.seriesItems.get(position).name.indexOf(activity.brandName) + activity.brandName.length());
      }
      else
        activity.seriesName = activity.seriesItems.get(position).name;
      activity.productId = activity.seriesItems.get(position).id;
      activity.loadStyles(activity.productId);
      activity.toogleView(activity.seriesPanel);
    }
  }
