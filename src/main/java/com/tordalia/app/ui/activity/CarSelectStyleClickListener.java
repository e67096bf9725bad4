/*
 * Ends the selection flow when a style row is tapped. It copies the style's id, displacement and
 * transmission type onto the host and builds a result Intent from everything chosen in the earlier
 * steps. It then finishes with RESULT_OK (-1).
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarSelectStyleClickListener implements AdapterView.OnItemClickListener {
    final CarSelectActivity activity;

    CarSelectStyleClickListener(CarSelectActivity host)
    {
      activity = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      activity.styleId = activity.styleItems.get(position).styleId;
      activity.displacement = activity.styleItems.get(position).displacement;
      activity.transmissionType = activity.styleItems.get(position).transmissionType;
      Intent i = new Intent();
      // strip the series name from the style name where it is repeated
      if (activity.styleItems.get(position).styleName.contains(activity.seriesName))
        activity.styleName = activity.styleItems.get(position).styleName.substring(activity.styleItems.get(position).styleName.indexOf(activity.seriesName) + activity.seriesName.length());
      else
        activity.styleName = activity.styleItems.get(position).styleName;
      // The model text joins the brand, series and style names with hyphens. For example, brand
      // "AB", series " 100" and style "AB 100 2.0T", stripped to " 2.0T", give "AB- 100- 2.0T".
      i.putExtra("vehicleModel", new StringBuffer().append(activity.brandName).append("-").append(activity.seriesName).append("-").append(activity.styleName).toString());
      i.putExtra("brandId", activity.brandId);
      i.putExtra("productId", activity.productId);
      i.putExtra("styleId", activity.styleId);
      i.putExtra("displacement", activity.displacement);
      // transmissionType travels under the key transmissionId, so the receiving screen must read
      // that key.
      i.putExtra("transmissionId", activity.transmissionType);
      activity.setResult(-1, i);
      activity.finish();
    }
  }
