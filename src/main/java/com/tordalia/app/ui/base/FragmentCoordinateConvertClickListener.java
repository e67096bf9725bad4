/*
 * Click handler that sends the fragment's known location and a fixed target point to the server's
 * coordinateChange call, asking for conversion from the "google" system to the "baidu" system. If
 * the fragment has no location yet, it only shows a location failure toast.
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

class FragmentCoordinateConvertClickListener implements View.OnClickListener {
	final BaseAMapFragment fragment;
	private final double targetLatitude;
	private final double targetLongitude;

	FragmentCoordinateConvertClickListener(BaseAMapFragment act, double lat, double lng) {
		fragment = act;
		targetLatitude = lat;
		targetLongitude = lng;
	}

	@Override
	public void onClick(View v) {
		if(fragment.location != null) {
			List<Loc> list = new ArrayList<Loc>();
			// The request lists the fragment's location first and the target second, so both
			// points are converted in one call.
			list.add(new Loc(fragment.location.latitude, fragment.location.longitude));
			list.add(new Loc(targetLatitude, targetLongitude));
			String postData = PackagePostData.coordinateChange("google", "baidu", list);
			fragment.netPost("coordinateChange", postData, CoordinateBean.class);
		}else {
			Toast.makeText(fragment.getActivity(), R.string.location_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
