/*
 * Click handler for the right cell of a two-car row: it passes the second car's recUid to the
 * adapter's listener, if one is set. The adapter attaches it only when that cell holds a car.
 */
package com.tordalia.app.adapter;

import android.view.View;

import com.tordalia.app.bean.SecondHandCarBean.SecondHandCar;

class RightCarClickListener implements View.OnClickListener {
	final SecondHandCarAdapter adapter;
	private final SecondHandCar[] cars;

	RightCarClickListener(SecondHandCarAdapter adapter, SecondHandCar[] row) {
		this.adapter=adapter;
		cars = row;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onClick(cars[1].recUid);
		}
	}

}
