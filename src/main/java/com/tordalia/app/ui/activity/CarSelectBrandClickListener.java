/*
 * Handles a tap on a hotBrands row. It stores that brand's name and id on the host, asks the host
 * to load the brand's products and toggles the brand panel. If the series panel is visible (0 is
 * View.VISIBLE), it hides that panel too.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CarSelectBrandClickListener implements AdapterView.OnItemClickListener {
    final CarSelectActivity activity;

    CarSelectBrandClickListener(CarSelectActivity host)
    {
      activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      activity.brandName = activity.hotBrands.get(position).name;
      activity.brandId = activity.hotBrands.get(position).id;
      activity.loadProducts(activity.brandId);
      activity.toogleView(activity.brandPanel);
      if (activity.seriesPanel.getVisibility() == 0)
        activity.hideView(activity.seriesPanel);
    }
  }
