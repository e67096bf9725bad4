/*
 * Click handler that sends the activity's current position and a fixed target point to the
 * server's coordinateChange call, asking for conversion from the "google" system to the "baidu"
 * system. If no current position is known, it only shows a location failure toast.
 */
package com.tordalia.app.ui.base;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.CoordinateBean;
import com.tordalia.app.bean.CoordinateBean.Loc;
import com.tordalia.app.net.PackagePostData;

import java.util.ArrayList;
import java.util.List;

class CoordinateConvertClickListener implements View.OnClickListener {
	final BaseAMapActivity activity;
	private final double targetLatitude;
	private final double targetLongitude;

	CoordinateConvertClickListener(BaseAMapActivity act, double lat, double lng) {
		activity = act;
		targetLatitude = lat;
		targetLongitude = lng;
	}

	@Override
	public void onClick(View v) {
		if(activity.currentLatLng != null) {
			List<Loc> list = new ArrayList<Loc>();
			// The request lists the current position first and the target second, so both points
			// are converted in one call.
			list.add(new Loc(activity.currentLatLng.latitude, activity.currentLatLng.longitude));
			list.add(new Loc(targetLatitude, targetLongitude));
			String postData = PackagePostData.coordinateChange("google", "baidu", list);
			activity.netPost("coordinateChange", postData, CoordinateBean.class);
		}else {
			Toast.makeText(activity.getBaseContext(), R.string.location_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
