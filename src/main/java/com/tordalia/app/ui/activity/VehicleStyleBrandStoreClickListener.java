package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the brand store list for the current brand and series product.
 */
class VehicleStyleBrandStoreClickListener implements View.OnClickListener {

    final VehicleStyleListActivity activity;

    VehicleStyleBrandStoreClickListener(VehicleStyleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BrandStoreListActivity.class);
        intent.putExtra("brandId", activity.brandId);
        // the series list fills a series' id, which is the product id the stores are looked up by
        intent.putExtra("productId", activity.series.id);
        activity.startActivity(intent);
    }
}
