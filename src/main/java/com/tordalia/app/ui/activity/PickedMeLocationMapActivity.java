/*
 * Shows a map with one orange marker at the destination taken from the launching intent and, as
 * soon as the screen is created, asks through a confirm dialog whether to send the user's
 * position. onCreate decodes the marker bitmap and opens the dialog; onResume then reads the
 * intent extras, places the marker and centers the map. sendEchoPickMeUp posts the "echoPickMeUp"
 * request under the same tag used for its progress HUD, and uiSuccess sorts replies by that tag.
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
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

public class PickedMeLocationMapActivity extends BasePoiMapActivity {
	String vehicleId;
	String recdId;
	double fromLon,fromLat,toLon,toLat;
	private SlidingPanel slidingPanel;
	private Bitmap markerIcon;

	@Override
	protected void fillInfoWindow(MarkerItem p) {
		TextView textView = (TextView) infoView.findViewById(R.id.orange_info_text);
		textView.setText((String) p.getExtra());
	}

	public void sendEchoPickMeUp(String name, String phone) {
		this.showProgressHUD(this.getString(R.string.requesting), "echoPickMeUp");
		// recdId is filled in onResume, so this must run after the activity has resumed; no
		// response class is passed.
		netPost("echoPickMeUp", PackagePostData.echoPickMeUp(recdId, name, phone), null);
	}

	public void addLocationMarker() {
		ConfirmDialog confirmDialog = new ConfirmDialog(PickedMeLocationMapActivity.this);
		confirmDialog.setTitleRes(R.string.wait_pick_you_up);
		confirmDialog.setMessageRes(R.string.notify_me_later);
		confirmDialog.setPositiveText(this.getString(R.string.send_myposition));
		confirmDialog.setPositiveListener(new PickedMeLocationMapSendClickListener(this));

		confirmDialog.setNegativeText(getString(R.string.cancel));
		confirmDialog.setNegativeListener(new PickedMeLocationMapNotifyClickListener(this));
		confirmDialog.show();
	}

	@Override
	protected View createInfoView() {
		return LayoutInflater.from(this).inflate(R.layout.layout_orange, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		initMap();
		findView(R.id.btn_list).setVisibility(View.INVISIBLE);
		findView(R.id.b_window).setVisibility(View.INVISIBLE);
		slidingPanel = (SlidingPanel) this.findViewById(R.id.slidingDownPanel1);
		slidingPanel.setVisibility(View.GONE);
		markerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_orange);
		addLocationMarker();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		recdId = intent.getStringExtra("recdId");
		vehicleId = intent.getStringExtra("vechid");
		// An empty extra is turned into "0" before parsing, so "" gives 0.0 while "116.4" gives
		// 116.4.
		fromLon = Double.valueOf(intent.getStringExtra("fromLon").equals("")?"0":intent.getStringExtra("fromLon"));
		fromLat = Double.valueOf(intent.getStringExtra("fromLat").equals("")?"0":intent.getStringExtra("fromLat"));
		toLon = Double.valueOf(intent.getStringExtra("toLon").equals("")?"0":intent.getStringExtra("toLon"));
		toLat = Double.valueOf(intent.getStringExtra("toLat").equals("")?"0":intent.getStringExtra("toLat"));
		// markerIcon was decoded in onCreate, which always runs before onResume.
		MarkerItem markerItem = MarkerItem.createFromBitmap(markerIcon, toLat, toLon);
		// Stored under the fixed key "0" each time the screen resumes.
		poiData.putItem("0", markerItem);
		drawRoute(poiData);
		// Both coordinates must be non-zero to center: 30.5 and 0 falls back to the current
		// location.
		if (toLat != 0 && toLon != 0) {
			centerOn(toLat, toLon);
		} else {
			moveToCurrentLocation();
		}
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		String threadName = msg.threadName;
		if("echoPickMeUp".equals(threadName)){
			
		}
	}
}
