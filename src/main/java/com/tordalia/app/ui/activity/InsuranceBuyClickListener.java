/*
 * Opens H5WebActivity for buying insurance, passing a title and module type "4" as extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class InsuranceBuyClickListener implements View.OnClickListener {

    final ServiceForCarActivity activity;

    InsuranceBuyClickListener(ServiceForCarActivity serviceForCarActivity) {
        activity = serviceForCarActivity;
    }

    @Override
    public void onClick(View v) {
        Intent buyIntent = new Intent(activity, H5WebActivity.class);
        buyIntent.putExtra("title", "购买保险");
        // The order listener sends the same keys with "2" instead.
        buyIntent.putExtra("moduleType", "4");
        activity.startActivity(buyIntent);
    }
}
