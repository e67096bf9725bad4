/*
 * Opens the detail screen for a tapped car style, passing the adapter's Car object under the "car"
 * extra.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.info.Car;

class VehicleStyleItemClickListener implements AdapterView.OnItemClickListener {

    final VehicleStyleListActivity activity;

    VehicleStyleItemClickListener(VehicleStyleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps directly to the style adapter's items, and getItem already returns a
        // Car, so no cast is needed.
        Car car = activity.styleAdapter.getItem(position);
        Intent intent = new Intent(activity, VehicleStyleDetailActivity.class);
        intent.putExtra("car", car);
        activity.startActivity(intent);
    }
}
