/*
 * Opens the image pager for the series shown in the style list, passing the series object under
 * the "series" extra.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class VehicleStyleImageClickListener implements View.OnClickListener {

    final VehicleStyleListActivity activity;

    VehicleStyleImageClickListener(VehicleStyleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VehicleStyleImagePagerActivity.class);
        intent.putExtra("series", activity.series);
        activity.startActivity(intent);
    }
}
