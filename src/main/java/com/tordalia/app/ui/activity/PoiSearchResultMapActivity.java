/*
 * Shows a single place passed in the launching intent as a marker on the map. onCreate reads the
 * place's id, details and coordinates as strings, gives up when either coordinate is missing, and
 * otherwise hands them to showPoiMarker. A plain place is marked with the blue icon, centered and
 * given its info window at once. A vendor instead starts loading its logo, and the image listener
 * continues from there.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.R;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.base.PoiData;
import com.tordalia.app.utils.RoundedBitmapProcessor;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class PoiSearchResultMapActivity extends BasePoiMapActivity {
	private SlidingPanel slidingPanel;
	private Bitmap markerIcon;
	private RoundedBitmapProcessor mapHelper = new RoundedBitmapProcessor();
    /**
     * 0 means a plain place and anything else a vendor; it is read from the intent with 0 as the
     * default.
     */
    private int isVendor;
    String longitude;
    String latitude;
	private String iconUrl;
	/**
	 * longitude and latitude must already hold numeric text. onCreate returns before calling this
	 * when either is empty, and Double.valueOf throws on any other non-numeric text.
	 */
	public synchronized void showPoiMarker(String poiId,String name, String address,String telephone,String distance,String contractor) {
        // Any earlier marker is cleared, so only one place is shown at a time.
        clearMarkers(poiData);
		double longitude2 = Double.valueOf(longitude);
		double latitude2 = Double.valueOf(latitude);
		final PoiData poiData = new PoiData(name, telephone, address);
		poiData.contractor=contractor;
        if(isVendor==0){
            // 普通poi;
            MarkerItem markerItem=MarkerItem.createFromBitmap(markerIcon, latitude2, longitude2);
            markerItem.setExtra(poiData);
            this.poiData.putItem(poiId, markerItem);
            drawRoute(this.poiData);
            centerOn(latitude2,longitude2);
            showInfoWindow2(markerItem);
        }else{
            // 商家;
            MarkerItem markerItem=MarkerItem.createFromBitmap(markerIcon, latitude2, longitude2);
            markerItem.setExtra(poiData);
            // The logo is requested as a 40dp square, and the listener receives only this
            // activity.
            ImageSize displayer=new ImageSize(StringUtils.dpToPx(this, 40.0F), StringUtils.dpToPx(this, 40.0F));
            ImageLoader.getInstance().loadImage(iconUrl, displayer, new PoiSearchResultMapImageListener(this));
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		initMap();
		// Centering is left to showPoiMarker, which centers on the place itself.
		setNeedsCenter(false);
		setAnimateCamera(true);
        iconUrl = getIntent().getStringExtra("iconUrl");
		uiSettings.setMyLocationButtonEnabled(false);
		Button button=(Button) findView(R.id.btn_list);
		Button button2=(Button) findView(R.id.b_window);
		button2.setVisibility(View.INVISIBLE);
		button.setOnClickListener(new PoiSearchResultMapRefreshClickListener(this));
		slidingPanel = (SlidingPanel) this.findViewById(R.id.slidingDownPanel1);
		slidingPanel.setVisibility(View.GONE);
		markerIcon= BitmapFactory.decodeResource(getResources(), R.drawable.icon_blue);
		Intent intent = getIntent();

		String poiId = intent.getStringExtra("poi_id");
        isVendor = intent.getIntExtra("isVendor", 0);
		// Nothing is shown unless poi_id is present and non-empty.
		if(poiId!=null&&!poiId.equals("")){
			String name = intent.getStringExtra("poi_name");
			String address = intent.getStringExtra("poi_address");
			String phone = intent.getStringExtra("poi_tele");
			String distance = intent.getStringExtra("");
			String time = intent.getStringExtra("");
			String contractor = intent.getStringExtra("poi_contracter");
			longitude = intent.getStringExtra("longitudeString");
			latitude = intent.getStringExtra("latitudeString");
			setTitles(name);
			// A place without coordinates has nothing to mark or navigate to.
			if (StringUtils.isEmpty(longitude) || StringUtils.isEmpty(latitude)) {
				longitude = "";
				latitude = "";
				return;
			}
			// The relocation button is added unless time equals the cancel_order text.
			if (!getText(R.string.cancel_order).equals(time)) {
				setRightBtn(R.string.relocation, new PoiSearchResultMapLocateClickListener(this));
			}
			showPoiMarker(poiId, name, address, phone, distance, contractor);
		}
	};
	
	@Override
	public void onMapClick(LatLng arg0) {
		
	};
}
