/*
 * When a brand is tapped, stores its id on the activity and requests that brand's series.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.info.BrandInfo;

class VehicleTypeSelectListener implements AdapterView.OnItemClickListener {

    final VehicleTypeListActivity activity;

    VehicleTypeSelectListener(VehicleTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrandInfo brand = activity.brandAdapter.getItem(position);
        // The id is kept because the series click listener later passes activity.brandId on to the
        // style list.
        activity.brandId = brand.id;
        activity.requestSeries(brand.id);
    }
}
