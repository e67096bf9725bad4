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
        // Reads series.productId, so series must be set before this is clicked.
        intent.putExtra("productId", activity.series.productId);
        activity.startActivity(intent);
    }
}
