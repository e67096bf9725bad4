/*
 * Shows a recorded trip on a map. onCreate reads the trip JSON handed over through MyApplication's
 * temporary object store, fills the summary views, collects every track point into routePoints and
 * keeps the ids of the first and last points. Those ids drive the driving-behaviour request and
 * the share request. Once the map has loaded, the route is drawn from routePoints. uiSuccess tells
 * responses apart by thread name: a behaviour response fills the four counters, sums score and
 * adds one marker per event to behaviorPoints, and a share response builds the share text and
 * takes a map screenshot.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolygonOptions;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ServerConfig;
import com.tordalia.app.bean.VehicleBehaviorDetailBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.map.overlay.TrackPoint;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseAMapActivity;
import com.tordalia.app.utils.NumberUtils;
import com.tordalia.app.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadRecodeMapActivity extends BaseAMapActivity {

	String objId ;
	TextView totalFuelView;
	TextView totalMileView;
	TextView durationView;
	TextView averageSpeedView;
	TextView averageFuelView;
	TextView fuelCostView;
	
	Button shareButton;
	boolean mapReady;
	
	TextView accelerateView;
	TextView decelerateView;
	TextView brakeView;
	TextView swerveView;
	
	double score;
	private String duration;
	private String totalMileAge;
	private String totalFuelAge;
	
	
	String startPointId = null;
	String endPointId = null;

	OverlayRegistry routePoints = new OverlayRegistry();
	OverlayRegistry behaviorPoints = new OverlayRegistry();

	/**
	 * Builds the four corners of an axis-aligned box in degrees, in the order bottom-left,
	 * bottom-right, top-right, top-left; with center (30, 120) and both halves 50, the corners are
	 * (-20, 70), (-20, 170), (80, 170) and (80, 70).
	 */
	private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
		return Arrays.asList(new LatLng[] { new LatLng(center.latitude - halfHeight, center.longitude - halfWidth),
				new LatLng(center.latitude - halfHeight, center.longitude + halfWidth),
				new LatLng(center.latitude + halfHeight, center.longitude + halfWidth),
				new LatLng(center.latitude + halfHeight, center.longitude - halfWidth) });
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Markers that sit exactly on the first or last track point get no custom window;
		// positions are compared with ==, so only an identical latitude and longitude match.
		if (routePoints.getTrackPoints().get(0).getLatitude() == marker.getPosition().latitude
				&& routePoints.getTrackPoints().get(0).getLongitude() == marker.getPosition().longitude)
			return null;
		
		if (routePoints.getTrackPoints().get(routePoints.getTrackPoints().size() - 1).getLatitude() == marker.getPosition().latitude
				&& routePoints.getTrackPoints().get(routePoints.getTrackPoints().size() - 1).getLongitude() == marker.getPosition().longitude)
			return null;
		
		View view = getLayoutInflater().inflate(R.layout.view_behavior_marker_info, null);
		TextView textView = (TextView) view.findViewById(R.id.title);

		// Any other marker is looked up in behaviorPoints, and that item's title fills the
		// inflated view.
		MarkerItem item = findPointByMarker(behaviorPoints, marker);
		textView.setText(item.getTitle());

		return view;
	}

	/**
	 * 获取服务器 单条 驾驶行为详情
	 */
	public void loadBehaviorDetail(String vid) {
		// The request and its progress are only shown when both point ids are non-empty; they stay
		// empty when the track JSON failed to parse.
		if ((startPointId != null && !startPointId.equals("")) 
				&& (endPointId != null && !endPointId.equals(""))) {
			showProgressHUD("", "vehicleBehaviorDetail");
			netPost("vehicleBehaviorDetail", PackagePostData.vehicleBehaviorDetail(vid, startPointId,
					endPointId), VehicleBehaviorDetailBean.class);
		}
	}

	public void shareTrack(String vid, String title) {
		showProgressHUD("", "shareTrack");
		// Sends the same start and end point ids that onCreate found; the reply is handled in
		// uiSuccess under the thread name shareTrack.
		netPost("shareTrack", PackagePostData.getShareTrack(vid, title, startPointId, endPointId), null);
	}

	public void shareScreenshot(String title, final String content) {

		// Locale.US keeps the timestamp in ASCII digits, so the file under the save path is named
		// in the pattern yyyy-MM-dd_HH-mm-ss.png.
		SimpleDateFormat resss = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		final String path = StringUtils.getSavePath((Context) this) + resss.format(new Date()) + ".png";

		// The screenshot arrives asynchronously; the listener receives the target path, the title
		// and the content.
		getMap2().getMapScreenShot(new RoadRecordScreenShotListener(this, path, title, content));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_road_record_map);

		initMap();

		objId = this.getIntent().getStringExtra("objId");

		setTitles(R.string.sharetrack);
		setRightBtn(R.string.write_title, new RoadRecordSaveClickListener(this));

		totalFuelView = (TextView) findViewById(R.id.totalFuelView);
		totalMileView = (TextView) findViewById(R.id.totalMileView);
		durationView = (TextView) findViewById(R.id.durationView);
		averageSpeedView = (TextView) findViewById(R.id.averageSpeedView);
		averageFuelView = (TextView) findViewById(R.id.averageFuelView);
		fuelCostView = (TextView) findViewById(R.id.fuelCostView);
		accelerateView = (TextView) findViewById(R.id.accelerateView);
		decelerateView = (TextView) findViewById(R.id.decelerateView);
		brakeView = (TextView) findViewById(R.id.brakeView);
		swerveView = (TextView) findViewById(R.id.swerveView);

		shareButton = (Button) findViewById(R.id.shareButton);
		shareButton.setOnClickListener(new RoadRecordToggleClickListener(this));
		// The trip JSON comes from MyApplication rather than from the intent; a null or malformed
		// value throws inside the try, which stops the parsing at that point.
		String json = (String) MyApplication.takeTempObject("json");

		JSONObject object = null;
		try {
			object = new JSONObject(json);
			JSONObject detailObject = object.getJSONObject("detail");

			totalFuelAge = detailObject.getString("totalFuelAge");
			totalFuelView.setText(totalFuelAge);
			totalMileAge = detailObject.getString("totalMileAge");
			totalMileView.setText(totalMileAge);
			duration = detailObject.getString("duration");
			durationView.setText(duration);
			String speedString = detailObject.getString("averageSpeed");
			averageSpeedView.setText(speedString);
			averageFuelView.setText(detailObject.getString("averageFuel"));
			fuelCostView.setText(detailObject.getString("fuelCost"));

			JSONArray pointsArray = detailObject.getJSONArray("pointdata");
			int size = pointsArray.length();
			TrackPoint trackPoint;
			JSONArray subArray;
			for (int i = 0; i < size; i++) {
				subArray = pointsArray.getJSONArray(i);

				// 格式为经度、纬度(百度) 、 高度、误差半径、方向、速度、定位方式、定位ID
				double longitude = subArray.getDouble(0);
				double latitude = subArray.getDouble(1);
				double altitude = subArray.getDouble(2);

				subArray.getInt(3);
				subArray.getInt(4);
				String pid = subArray.getString(7);

				// With a single point both ids take the same pid; with no points they stay null,
				// and loadBehaviorDetail then sends nothing.
				if (i == 0) {
					startPointId = pid;
				}
				if (i == size - 1) {
					endPointId = pid;
				}

				// TrackPoint takes latitude first, although each array holds longitude first.
				trackPoint = new TrackPoint(latitude, longitude, altitude);
				routePoints.addTrackPoint(trackPoint);
			}
			routePoints.setNormalIconName(startPointId);
			routePoints.setSelectedIconName(endPointId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// Without a current car, an empty id is passed on.
		String objid = MyApplication.getCurrentCar() != null ? MyApplication.getCurrentCar().objId : "";
		loadBehaviorDetail(objid);
	}

	@Override
	public void onMapLoaded() {
		// Covers a box of 100 by 100 degrees around ServerConfig.defaultLocation with a
		// translucent black fill (alpha 0x33) and no stroke.
		map.addPolygon(new PolygonOptions().addAll(createRectangle(ServerConfig.defaultLocation, 50, 50))
				.fillColor(Color.parseColor("#33000000")).strokeWidth(0));
		// Runs only after the map has loaded, and by then onCreate has already filled routePoints.
		showRoutes(routePoints);
		drawRoute(routePoints);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Centres the map on the clicked marker at the default zoom, then lets the base class
		// decide whether the click is consumed.
		centerOnZoom(marker.getPosition().latitude, marker.getPosition().longitude, MyApplication.defaultZoom);
		return super.onMarkerClick(marker);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		// The base handling runs first for every response.
		super.uiSuccess(netMessage);
		if ("shareTrack".equals(netMessage.threadName)) {
			JSONObject object;
			// If the reply can't be parsed, url stays empty and the share still goes ahead without
			// a link.
			String url = "";
			try {
				object = new JSONObject(netMessage.results);
				JSONObject detailObject = object.getJSONObject("detail");
				url = detailObject.getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			shareScreenshot(getString(R.string.this_is_my_trip),
					getString(R.string.trip_info) + duration + getString(R.string.trip_distance) + totalMileAge
							+ getString(R.string.kilometer) + totalFuelAge + getString(R.string.trip_fuel) + url);
		} else if ("vehicleBehaviorDetail".equals(netMessage.threadName)) {
			VehicleBehaviorDetailBean bean = (VehicleBehaviorDetailBean) netMessage.responsebean;

			accelerateView.setText(bean.detail.hAccelerateTimes);
			decelerateView.setText(bean.detail.hDecelerateTimes);
			brakeView.setText(bean.detail.hBrakeTimes);
			swerveView.setText(bean.detail.hSwerveTimes);
			// Each counter string is parsed with 0.0 as the fallback, so "3", "1", "2" and a
			// non-numeric value give a score of 6.0.
			score = NumberUtils.parseDouble(bean.detail.hAccelerateTimes, 0.0) + NumberUtils.parseDouble(bean.detail.hDecelerateTimes, 0.0) + NumberUtils.parseDouble(bean.detail.hBrakeTimes, 0.0)
					+ NumberUtils.parseDouble(bean.detail.hSwerveTimes, 0.0);
			int i = 0;
			for (VehicleBehaviorDetailBean.VehicleBehaviorDetail detail : bean.detail.dataList) {
				int resId;
				// Types 1 to 4 map to red, blue, yellow and green dots; any other type also gets
				// red.
				if (detail.behaviorType.equals("1")) {
					resId = R.drawable.point_red;
				} else if (detail.behaviorType.equals("2")) {
					resId = R.drawable.point_blue;
				} else if (detail.behaviorType.equals("3")) {
					resId = R.drawable.point_yellow;
				} else if (detail.behaviorType.equals("4")) {
					resId = R.drawable.point_green;
				} else {
					resId = R.drawable.point_red;
				}
				String timeString;
				try {
					// startTime is parsed as yyyy-MM-dd HH:mm:ss and reformatted with hh, the hour
					// of the half-day from 01 to 12, so 14:05:09 shows as 02:05:09; a parse
					// failure leaves the time empty.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = format.parse(detail.startTime);
					SimpleDateFormat format2 = new SimpleDateFormat("hh:mm:ss");
					timeString = format2.format(date);
				} catch (ParseException e) {
					timeString = "";
					e.printStackTrace();
				}
				MarkerItem item = MarkerItem.createTyped(resId, detail.startLatitude, detail.startLongitude, timeString);
				// Each key is sosusercar plus the event's position in this response, counting from
				// 0.
				behaviorPoints.putItem("sosusercar" + i, item);
				i++;
			}
		}
	}
}
