/*
 * Shows a single marker for a violation location. onCreate builds the map screen, hides the time,
 * district and sliding panels, and decodes the marker bitmap once. onResume then reads the title,
 * address text and coordinate strings from the intent and places the marker under key "0". It
 * centers on that point, or moves to the current location when the longitude is "0".
 * fillInfoWindow writes the address text, stored as the marker's extra, into the inflated info
 * view.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

public class PeccPositionMapActivity extends BasePoiMapActivity {

	private Bitmap markerBitmap;
	private SlidingPanel slidingPanel;
	@Override
	protected void fillInfoWindow(MarkerItem markerItem) {
		TextView nameView = (TextView)infoView.findViewById(R.id.nameView);
		nameView.setText((String)markerItem.getExtra());
	}

	@Override
	protected View createInfoView() {
		return LayoutInflater.from(this).inflate(R.layout.info_map_marker, null);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_poi);
		initMap();
		findView(R.id.timeLayout).setVisibility(View.INVISIBLE);
		findView(R.id.districtLayout).setVisibility(View.INVISIBLE);
		slidingPanel = (SlidingPanel)findViewById(R.id.slideView);
		slidingPanel.setVisibility(View.GONE);
		markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fac_position);
	}

	@Override
	protected void onResume(){
		super.onResume();
		Intent intent = getIntent();
		String mBrandId = intent.getStringExtra("mBrandId");
		String where = intent.getStringExtra("where");
		String longitude = intent.getStringExtra("longitude");
		String latitude = intent.getStringExtra("latitude");
		setTitles(mBrandId);
		// The coordinates arrive as strings, so a missing or non-numeric extra makes
		// Double.valueOf throw here before any marker is placed.
		double lon = Double.valueOf(longitude);
		double lat = Double.valueOf(latitude);
		MarkerItem item = MarkerItem.createFromBitmap(markerBitmap, lat, lon);
		item.setExtra(where);
		poiData.putItem("0", item);
		drawRoute(poiData);
		// The results screen sends "0" for both coordinates when the position lookup fails. This
		// string comparison is what sends that case to the device location instead of to the point
		// 0,0.
		if(longitude.equals("0")){
			moveToCurrentLocation();
		}else{
			centerOn(lat, lon);
		}
	}

}
