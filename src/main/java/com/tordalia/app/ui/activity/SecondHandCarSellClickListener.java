/*
 * Click handler that opens the sell-car screen only when a current car exists whose objId is
 * neither null nor empty. Otherwise it shows the no-default-car toast. The checks short-circuit,
 * so objId is never read on a null car.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;

class SecondHandCarSellClickListener implements OnClickListener {
	SecondHandCarActivity activity;

	SecondHandCarSellClickListener(SecondHandCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.getCurrentCar() != null
				&& MyApplication.getCurrentCar().objId != null
				&& !"".equals(MyApplication.getCurrentCar().objId)) {
			Intent intent = new Intent(activity, SellCarActivity.class);
			activity.startActivity(intent);
		} else {
			activity.showToast(activity.getString(R.string
					.car_sale_no_default_car));
		}
	}
}
