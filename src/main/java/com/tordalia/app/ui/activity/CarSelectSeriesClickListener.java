/*
 * Handles a tap on a row of the host's full brands list, as opposed to hotBrands. It stores that
 * brand's name and id, loads its products, toggles the brand panel and hides the series panel if
 * it is visible.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CarSelectSeriesClickListener implements AdapterView.OnItemClickListener {
    final CarSelectActivity activity;

    CarSelectSeriesClickListener(CarSelectActivity host)
    {
      activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      activity.brandName = activity.brands.get(position).name;
      activity.brandId = activity.brands.get(position).id;
      activity.loadProducts(activity.brandId);
      activity.toogleView(activity.brandPanel);
      if (activity.seriesPanel.getVisibility() == 0)
        activity.hideView(activity.seriesPanel);
    }
  }
