/*
 * Opens H5WebActivity for insurance orders with a title extra and module type "2", using the same
 * extra keys that the buy listener sends with "4".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class InsuranceOrderClickListener implements View.OnClickListener {

    final ServiceForCarActivity activity;

    InsuranceOrderClickListener(ServiceForCarActivity serviceForCarActivity) {
        activity = serviceForCarActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, H5WebActivity.class);
        intent.putExtra("title", "保险订单");
        intent.putExtra("moduleType", "2");
        activity.startActivity(intent);
    }
}
