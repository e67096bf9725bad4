/*
 * When a store is tapped in the brand store list, opens the order screen for it with the store and
 * the activity's productId as extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.info.StoreInfo;

class BrandStoreItemClickListener implements AdapterView.OnItemClickListener {

    final BrandStoreListActivity activity;
    
    BrandStoreItemClickListener(BrandStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long id) {
        Intent intent = new Intent(activity, OrderCarDriveActivity.class);
        // The adapter item is cast to StoreInfo, so this list's adapter must hold StoreInfo
        // objects.
        intent.putExtra("info", (StoreInfo) activity.adapter.getItem(index));
        intent.putExtra("productId", activity.productId);
        activity.startActivity(intent);
    }
}
