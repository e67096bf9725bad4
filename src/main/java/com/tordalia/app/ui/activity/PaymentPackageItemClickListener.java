/*
 * Opens OrderPayActivity for the payment package tapped in the list. The package's id, contract
 * end date and name go into the intent, together with the vehicle and plate the list activity was
 * opened for.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tordalia.app.bean.OrderPaymentPackageListBean.PackageInfo;

class PaymentPackageItemClickListener implements AdapterView.OnItemClickListener {
	final PaymentPackageListActivity activity;

	PaymentPackageItemClickListener(PaymentPackageListActivity aThis) {
		this.activity=aThis;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
        // The list's adapter must hold PackageInfo objects at each position, or this cast throws
        // ClassCastException.
        PackageInfo info = (PackageInfo) ((Adapter)parent.getAdapter()).getItem(position);

        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("packageId", info.packageId);
        intent.putExtra("orderContractEndDate", info.orderContractEndDate);
        intent.putExtra("packageName", info.packageName);
        // Vehicle id and plate come from the hosting activity, not from the package, so every
        // package in the list is paid for the same vehicle. The plate is sent under the key
        // "lpno".
        intent.putExtra("vehicleId", activity.vehicleId);
        intent.putExtra("lpno", activity.plateNo);

        activity.startActivity(intent);
    }
}
