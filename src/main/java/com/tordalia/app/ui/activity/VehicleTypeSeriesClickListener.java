/*
 * Opens the style list for a tapped series, passing the series object and the brand id that was
 * stored by the last brand tap.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.info.Series;

class VehicleTypeSeriesClickListener implements AdapterView.OnItemClickListener {

    final VehicleTypeListActivity activity;

    VehicleTypeSeriesClickListener(VehicleTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Series series = activity.seriesAdapter.getItem(position);
        Intent intent = new Intent(activity, VehicleStyleListActivity.class);
        intent.putExtra("series", series);
        // This id comes from the most recent brand tap. Series and brand therefore match only when
        // the series list currently shown was loaded for that same brand.
        intent.putExtra("brandId", activity.brandId);
        activity.startActivity(intent);
    }
}
