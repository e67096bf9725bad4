/*
 * Car click callback that opens the used car detail screen with the clicked vehicle id passed as
 * the recUid extra.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

import com.tordalia.app.adapter.OnCarClickListener;

class SecondHandCarItemClickListener implements OnCarClickListener {
	SecondHandCarActivity activity;

	SecondHandCarItemClickListener(SecondHandCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(String vehicleId) {
		Intent intent = new Intent(activity, SecondHandCarDetailActivity.class);
		intent.putExtra("recUid", vehicleId);
		activity.startActivity(intent);
	}
}
