/*
 * Base activity that shows an AMap map, follows the device location and draws OverlayRegistry
 * contents as markers and polylines. initMap must run before the map methods: it fetches the map,
 * registers this activity for map load, marker click and info windows, and starts a location
 * client whose fixes reach onLocationChanged. Camera moves are posted to the decor view 200 ms
 * later, and each item keeps its marker in its tag so the clear methods can remove it. Navigation
 * dialogs and coordinate-conversion replies end in an intent for the Baidu Map app, or a web page
 * if that fails.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CoordinateBean;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.map.overlay.TrackPoint;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.activity.NavigationReceiveActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseAMapActivity extends BaseActivtiy implements AMapLocationListener, OnMapLoadedListener,
		OnMarkerClickListener, InfoWindowAdapter {
	/**
	 * Holds only the polyline added last by drawRoute or drawPath.
	 */
	private Polyline routeLine;
	private Marker routeStartMarker;
	private Marker routeEndMarker;
	/**
	 * One-shot flag: the next successful fix centers the camera at the default zoom, then
	 * onLocationChanged clears it.
	 */
	private boolean needsCenter;
	public AMapLocationClient locationClient = null;
	private Handler handler = new Handler();
	/**
	 * Chooses in applyCameraUpdate between a 1000 ms animation and an instant move.
	 */
	private boolean animateCamera;
	/**
	 * Latest successful fix; null until the first one arrives.
	 */
	LatLng currentLatLng;
	private String locationDesc;
	public AMap map;
	Marker locationMarker;
	public String label;

	/**
	 * 把Android的View对象转换为Bitmap
	 * */
	private static Bitmap viewToBitmap(View view) {
		// Measuring with UNSPECIFIED specs lets the view take its natural size, and layout at the
		// origin gives it bounds before the drawing cache is built.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	private void navigateRoute(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
		// 通过Intent Uri的方法拉起百度地图
		try {
			// Intent.getIntent parses the intent: URI; if parsing fails or startActivity finds no
			// app for it, the catch shows a toast and opens a web page instead.
			String uri = "intent://map/direction?origin=latlng:" + startLatitude + "," + startLongitude
					+ this.getResources().getString(R.string.middlename) + "&destination=latlng:" + endLatitude
					+ "," + endLongitude + this.getString(R.string.endname)
					+ "&&mode=driving#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
			startActivity(Intent.getIntent(uri));
		} catch (Exception e) {
			Toast.makeText(this, R.string.errorInfo, Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse("http://as.baidu.com/a/item?docid=2947238&f=web_alad_6"));
			startActivity(intent);
			e.printStackTrace();
		}
	}

	/**
	 * Each call makes a new client with this activity as listener; the 10000 ms interval asks for
	 * a fix about every 10 s, and onPause and onResume stop and restart it.
	 */
	private void startLocation() {
		locationClient = new AMapLocationClient(this.getApplicationContext());
		locationClient.setLocationListener(this);
		AMapLocationClientOption option = new AMapLocationClientOption();
		// 设置定位间隔时间10s
		option.setInterval(10000l);
		locationClient.setLocationOption(option);
		locationClient.startLocation();

	}

	/**
	 * Created once, on the first fix; the six frames become an animated icon, and the 0.5 anchor
	 * centers it on the position, which onLocationChanged sets right after.
	 */
	private void addLocationMarker() {
		if (locationMarker == null) {
			BitmapDescriptor b1 = BitmapDescriptorFactory.fromResource(R.drawable.locate_1);
			BitmapDescriptor b2 = BitmapDescriptorFactory.fromResource(R.drawable.locate_2);
			BitmapDescriptor b3 = BitmapDescriptorFactory.fromResource(R.drawable.locate_3);
			BitmapDescriptor b4 = BitmapDescriptorFactory.fromResource(R.drawable.locate_4);
			BitmapDescriptor b5 = BitmapDescriptorFactory.fromResource(R.drawable.locate_5);
			BitmapDescriptor b6 = BitmapDescriptorFactory.fromResource(R.drawable.locate_6);
			ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
			giflist.add(b1);
			giflist.add(b2);
			giflist.add(b3);
			giflist.add(b4);
			giflist.add(b5);
			giflist.add(b6);
			locationMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icons(giflist));
		}

	}

	/**
	 * sdcard挂载时返回其路径，否则返回null
	 */
	private String getStoragePath() {
		boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist)
			return Environment.getExternalStorageDirectory().toString();
		return null;
	}

	/**
	 * The boolean toggles the label text, not the image: false sets the text GONE, so the measured
	 * bitmap holds just the icon.
	 */
	protected Bitmap createMarkerIcon(String description, int resIcon, boolean visiableIcon) {
		View view = this.getLayoutInflater().inflate(R.layout.marker_view, null);
		TextView text = (TextView) view.findViewById(R.id.name);
		ImageView icon = (ImageView) view.findViewById(R.id.image_icon);
		text.setText(description);
		if (visiableIcon) {
			text.setVisibility(View.VISIBLE);
		} else {
			text.setVisibility(View.GONE);
		}
		icon.setImageResource(resIcon);
		Bitmap bit = viewToBitmap(view);
		return bit;
	}

	/**
	 * Works for markers whose title is the registry key, as drawRoute and addNamedMarkers set it;
	 * addMarkers leaves the title null.
	 */
	public MarkerItem findPointByMarker(OverlayRegistry overlays, Marker marker) {
		return overlays.getItem(marker.getTitle());
	}

	protected void initMap() {
		// Reuses a map that is already set, otherwise takes it from the R.id.map fragment.
		if (map == null)
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		uiSettings = map.getUiSettings();
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setOnMapLoadedListener(this);
		map.setInfoWindowAdapter(this);
		map.setOnMarkerClickListener(this);
		// Location starts last, after the listeners are in place, so the first fix finds map ready
		// for addLocationMarker.
		this.startLocation();
	}

	public void centerOn(double latitude, double longitude) {
		centerOnWithCallback(latitude, longitude, null);
	}

	public void showNavigationDialog(final double startLatitude, final double startLongitude, final double endLatitude,
			final double endLongitude, final String name) {
		ConfirmDialog diag = new ConfirmDialog(BaseAMapActivity.this);
		diag.setTitleRes(R.string.navigation);
		diag.setMessageRes(R.string.info_navigation_confirm);
		// The listener takes each point as longitude then latitude, the reverse of this method's
		// parameter order.
		diag.setPositiveListener(new NaviLaunchClickListener(this, startLongitude, startLatitude, endLongitude,
				endLatitude, name));
		// Only in NavigationReceiveActivity does the cancel button finish the activity; elsewhere
		// no cancel listener is set here.
		if (this instanceof NavigationReceiveActivity)
			diag.setNegativeListener(new FinishClickListener(this));
		diag.show();
	}

	public void centerOnZoom(final double latitude, final double longitude, final float zoom) {
		centerOnZoomWithCallback(latitude, longitude, zoom, null);
	}

	protected void centerOnZoomWithCallback(double latitude, double longitude, float zoom,
			AMap.CancelableCallback callback) {
		// Tilt is forced to 0; the task runs on the UI thread 200 ms later through the decor view.
		CameraPosition pos2 = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(zoom)
				.tilt(0.0f).build();
		MoveCameraCallbackTask task = new MoveCameraCallbackTask(this, pos2, callback);
		this.getWindow().getDecorView().postDelayed(task, 200L);
	}

	protected void centerOnWithCallback(double latitude, double longitude, AMap.CancelableCallback callback) {
		// Zoom is read now, at call time, not when the delayed task runs.
		final CameraPosition currentPos = map.getCameraPosition();
		final CameraPosition.Builder pos = new CameraPosition.Builder()
				.target(new LatLng(latitude, longitude)).zoom(currentPos.zoom).tilt(0.0f);
		MoveCameraTask move = new MoveCameraTask(this, pos.build(), callback);
		this.getWindow().getDecorView().postDelayed(move, 200L);
	}

	protected void applyCameraUpdate(CameraUpdate update, AMap.CancelableCallback callback) {
		// With animation the callback is handed to the map; moveCamera takes none, so callers get
		// no callback when animateCamera is false.
		if (animateCamera) {
			map.animateCamera(update, 1000, callback);
		} else {
			map.moveCamera(update);
		}
	}

	/**
	 * Exactly one item: center on it at the default zoom and return, skipping track points.
	 * Several items: all go into the bounds along with every track point. No items: only track
	 * points count. With nothing at all, hasPoints stays false and the camera doesn't move.
	 */
	public void showRoutes(OverlayRegistry overlays) {
		final LatLngBounds.Builder bldr = LatLngBounds.builder();
		boolean hasPoints = false;
		if (!overlays.getItems().isEmpty()) {
			// center on the first item
			if (overlays.getItems().size() == 1) {
				for (MarkerItem item : overlays.getItems().values()) {
					centerOnZoom(item.getLatitude(), item.getLongitude(), MyApplication.defaultZoom);
					return;
				}
			} else {
				for (MarkerItem item : overlays.getItems().values()) {
					if (true) {
						hasPoints = true;
						bldr.include(new LatLng(item.getLatitude(), item.getLongitude()));
					}
				}
			}
		}

		for (TrackPoint line : overlays.getTrackPoints()) {
			bldr.include(new LatLng(line.getLatitude(), line.getLongitude()));
			hasPoints = true;
		}

		// gotta make sure we have something to build a
		// region with
		if (hasPoints) {
			// FitBoundsTask gets the builder itself and runs 200 ms later, like the other camera
			// tasks.
			getWindow().getDecorView().postDelayed(new FitBoundsTask(this, bldr), 200L);
		}
	}

	public void setNeedsCenter(boolean needsCenter) {
		this.needsCenter = needsCenter;
	}

	public void showNavigationChoice(final double latitude, final double longitude) {
		ConfirmDialog diag = new ConfirmDialog(BaseAMapActivity.this);
		diag.setTitleRes(R.string.navigation);
		diag.setMessageRes(R.string.info_navigation_confirm);
		// Unlike showNavigationDialog, only the destination is passed and no cancel listener is
		// set.
		diag.setPositiveListener(new CoordinateConvertClickListener(this, latitude, longitude));
		diag.show();
	}

	public void navigateFromCurrent(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
		try {
			// A zero start coordinate means use the current one; each axis is replaced separately,
			// so (0, 116.3) keeps 116.3 and takes only the latitude from LocationManager. A null
			// from LocationManager throws here and lands in the catch.
			if (startLatitude == 0) {
				startLatitude = LocationManager.getInstance().getLatitude().doubleValue();
			}
			if (startLongitude == 0) {
				startLongitude = LocationManager.getInstance().getLongitude().doubleValue();
			}
			String startAddress = LocationManager.getInstance().getAddress();
			// 通过Intent Uri的方法拉起百度地图
			String uri = "intent://map/direction?origin=latlng:" + (startLatitude + "," + startLongitude) + "|"
					+ this.getResources().getString(R.string.navi_origin_name) + "&destination=latlng:" + endLatitude + ","
					+ endLongitude + "|name:" + startAddress
					+ "&mode=driving" + "&coord_type=gcj02&src=examplecorp|exampleapp#Intent;"
					+ "scheme=bdapp;package=com.baidu.BaiduMap;end";

			// The URI marks the coordinates as gcj02; if it can't be started, the fallback is the
			// same as in navigateRoute.
			startActivity(Intent.getIntent(uri));
		} catch (Exception e) {
			Toast.makeText(this, R.string.errorInfo, Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse("http://as.baidu.com/a/item?docid=2947238&f=web_alad_6"));
			startActivity(intent);
			e.printStackTrace();
		}
	}

	protected void drawRoute(OverlayRegistry overlays) {
		// Colors are loaded once per draw, before any segment calls applyColor below.
		RouteLine.loadColors(getResources());
		for (String name : overlays.getItems().keySet()) {
			// Each marker's title is the item's registry key, which findPointByMarker later uses to
			// find the item.
			MarkerItem item = (MarkerItem) overlays.getItems().get(name);
			LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
			// Bitmap.copy needs a config and getConfig can return null, so ARGB_8888 is used then;
			// the copy gives each marker its own bitmap.
			Bitmap.Config bmpConfigTmp = item.getBitmap().getConfig();
			if (bmpConfigTmp == null) {
				bmpConfigTmp = Bitmap.Config.ARGB_8888;
			}
			Marker marker = map.addMarker(new MarkerOptions()
					.position(latLng)
					.title(name)
					.icon(BitmapDescriptorFactory.fromBitmap(item.getBitmap().copy(bmpConfigTmp,
							item.getBitmap().isMutable()))));
			// Two-way link: the marker carries the item and the item's tag holds the marker, which
			// the clear methods rely on.
			marker.setObject(item);
			item.setTag(marker);
		}

		if (!overlays.getTrackPoints().isEmpty()) {
			List<RouteLine> route = new ArrayList<RouteLine>();
			RouteLine r = new RouteLine();
			// Segments of five steps share their boundary point so the pieces join: with 12
			// points, i=5 closes 0–5 and starts the next segment at 5, i=10 closes 5–10, and the
			// last point closes 10–11.
			for (int i = 0; i < overlays.getTrackPoints().size(); i++) {

				LatLng tmpPoint = new LatLng((overlays.getTrackPoints().get(i)).getLatitude(),
						(overlays.getTrackPoints().get(i)).getLongitude());
				double speed = (overlays.getTrackPoints().get(i)).getSpeed();

				if (i == overlays.getTrackPoints().size() - 1) {
					r.addPoint(tmpPoint, speed);
					route.add(r);
				}

				// 每5个点分成一段
				if (i % 5 == 0 && i != 0) {
					r.addPoint(tmpPoint, speed);
					route.add(r);
					r = new RouteLine();
				}
				r.addPoint(tmpPoint, speed);
			}

			for (int i = 0; i < route.size(); i++) {
				RouteLine mTmp = route.get(i);
				// Each segment is colored and drawn as its own polyline; routeLine ends up holding
				// the last one.
				mTmp.applyColor();
				routeLine = map.addPolyline(mTmp.polyline);
			}
			Marker startTmpMarker = null;
			Marker finishTmpMarker = null;
			TrackPoint startPoint = overlays.getTrackPoints().get(0);
			TrackPoint finishPoint = overlays.getTrackPoints().get(overlays.getTrackPoints().size() - 1);
			// The start marker is drawn only when the registry is not visible, and the end marker
			// only when it is not selected; any earlier one is removed first, so at most one of
			// each stays on the map.
			if (!overlays.isVisible()) {
				if (routeStartMarker != null)
					routeStartMarker.remove();
				startTmpMarker = map.addMarker(new MarkerOptions()
						.position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
						.title(null)
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(overlays.getNormalIconName(),
								overlays.getNormalIconRes(), true))));

				routeStartMarker = startTmpMarker;
			}
			if (!overlays.isSelected()) {
				if (routeEndMarker != null)
					routeEndMarker.remove();
				finishTmpMarker = map.addMarker(new MarkerOptions()
						.position(new LatLng(finishPoint.getLatitude(), finishPoint.getLongitude()))
						.title(null)
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(overlays.getSelectedIconName(),
								overlays.getSelectedIconRes(), true))));

				routeEndMarker = finishTmpMarker;
			}
		}

	}

	public void setAnimateCamera(boolean animateCamera) {
		this.animateCamera = animateCamera;
	}

	/**
	 * Same as the item loop in drawRoute but with a null title, so these markers are reached
	 * through getObject rather than findPointByMarker.
	 */
	protected void addMarkers(OverlayRegistry processor) {
		for (String name : processor.getItems().keySet()) {
			MarkerItem item = (MarkerItem) processor.getItems().get(name);
			LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
			Marker marker = map.addMarker(new MarkerOptions()
					.position(latLng)
					.title(null)
					.icon(BitmapDescriptorFactory.fromBitmap(item.getBitmap().copy(item.getBitmap().getConfig(),
							item.getBitmap().isMutable()))));
			item.setTag(marker);
			marker.setObject(item);
		}
	}

	/**
	 * Titles are the registry keys, so findPointByMarker can find these; the icon uses the item
	 * type as drawable resource and hides the text. No object is attached to these markers.
	 */
	public void addNamedMarkers(OverlayRegistry processor) {
		for (String name : processor.getItems().keySet()) {
			MarkerItem item = (MarkerItem) processor.getItems().get(name);
			LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
			if (item.getTitle() != null && "".equals(item.getTitle())) {

			}
			Marker marker = map.addMarker(new MarkerOptions().position(latLng).title(name)
					.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(item.getTitle(), item.getType(), false)))

			);
			item.setTag(marker);
		}
	}

	public AMap getMap2() {
		return map;
	}

	/**
	 * Draws one red polyline through all track points in order, with start and end markers titled
	 * start and end under the same visibility rules as drawRoute.
	 */
	protected void drawPath(OverlayRegistry processor) {
		if (!processor.getTrackPoints().isEmpty()) {
			PolylineOptions mPolylineOptions = new PolylineOptions();
			mPolylineOptions.color(Color.RED);
			for (TrackPoint point : processor.getTrackPoints()) {
				mPolylineOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
			}
			Log.i(TAG, "printPath : " + processor.getTrackPoints().size());
			routeLine = map.addPolyline(mPolylineOptions);
			Marker startMarker = null;
			Marker endMarker = null;
			TrackPoint startPoint = processor.getTrackPoints().get(0);
			TrackPoint endPoint = processor.getTrackPoints().get(processor.getTrackPoints().size() - 1);
			if (!processor.isVisible()) {
				if (routeStartMarker != null)
					routeStartMarker.remove();
				startMarker = map.addMarker(new MarkerOptions()
						.position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
						.title("start")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(processor.getNormalIconName(),
								processor.getNormalIconRes(), true))));
				routeStartMarker = startMarker;
			}
			if (!processor.isSelected()) {
				if (routeEndMarker != null)
					routeEndMarker.remove();
				endMarker = map.addMarker(new MarkerOptions()
						.position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
						.title("end")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerIcon(processor.getSelectedIconName(),
								processor.getSelectedIconRes(), true))));
				routeEndMarker = endMarker;
			}
		}

	}

	public void onCustomAction() {
	}

	public UiSettings uiSettings;

	protected LatLng getCurrentLatLng() {
		return this.currentLatLng;
	}

	/**
	 * Every item must hold its marker in its tag, as the draw methods set it; a null tag throws.
	 * The registry is emptied afterwards.
	 */
	protected void clearMarkers(OverlayRegistry processor) {
		Iterator<MarkerItem> iterator = processor.getItems().values().iterator();
		while (iterator.hasNext()) {
			((Marker) iterator.next().getTag()).remove();
		}
		processor.clear();

	}

	public void moveToCurrentLocation() {
		// Does nothing before the first fix; keeps the current zoom and resets tilt.
		if (currentLatLng != null) {
			float zoom = map.getCameraPosition().zoom;
			applyCameraUpdate(
					CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(currentLatLng)
							.zoom(zoom).tilt(0.0f).build()), null);
		}
	}

	/**
	 * Unlike clearMarkers, the items stay in the registry with their tags nulled, so they can be
	 * drawn again.
	 */
	public void clearMarkersData(OverlayRegistry processor) {
		Iterator<MarkerItem> iterator = processor.getItems().values().iterator();
		for (Iterator<MarkerItem> iterator2 = iterator; iterator2.hasNext();) {
			MarkerItem item = iterator2.next();
			((Marker) item.getTag()).remove();
			item.setTag(null);
		}

	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}

	/**
	 * Returning false leaves the map's default marker click handling in place; subclasses override
	 * this to react.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}// 回调函数，当点击Marker的时候，会调用这个函数

	@Override
	public void onMapLoaded() {
	}// 回调函数，表示加载完毕。

	public void stopLocation() {
		// The client exists only after initMap, hence the null check.
		if (locationClient != null)
			locationClient.stopLocation();
	}

	protected void clearRouteLine() {
		if (routeLine != null) {
			routeLine.remove();
		}
	}

	protected void clearMarkerData(OverlayRegistry processor) {
		for (MarkerItem item : processor.getItems().values()) {
			((Marker) item.getTag()).remove();
			item.setTag(null);
		}
	}

	public String storageDir = null;

	// 创建应用目录
	public boolean createAppDir() {
		// Sets storageDir as a side effect, null when storage isn't mounted. Returns true when
		// storage is mounted, unless mkdir throws.
		boolean sdCardExist = false;
		storageDir = getStoragePath();
		if (storageDir != null) {
			sdCardExist = true;
			// 创建文件夹
			File dir = new File(storageDir + File.separator + "ZhenHuiBao");
			if (!dir.exists()) {
				try {
					dir.mkdir();
				} catch (Exception e) {
					e.printStackTrace();
					sdCardExist = false;
				}
			}
		}
		return sdCardExist;
	}

	@Override
	public void onDestroy() {
		if (null != locationClient) {
			locationClient.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null location or a nonzero error code means no usable fix; the previous position and
		// marker stay as they were.
		if (amapLocation == null || amapLocation.getErrorCode() != 0) {
			return;
		}
		// On a successful fix getExtras() is assumed to be non-null.
		locationDesc = amapLocation.getExtras().getString("desc");
		final double latitude = amapLocation.getLatitude();
		final double longitude = amapLocation.getLongitude();
		currentLatLng = new LatLng(latitude, longitude);
		// The marker must exist before setPosition, so it is created lazily here on the first fix.
		addLocationMarker();
		locationMarker.setPosition(currentLatLng);
		// After setNeedsCenter(true), only the next fix moves the camera, at the default zoom;
		// later fixes just move the marker.
		if (needsCenter) {
			applyCameraUpdate(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
					.target(new LatLng(latitude, longitude)).zoom(MyApplication.defaultZoom).tilt(0).build()), null);
			needsCenter = false;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Location updates stop while the activity is paused; onResume restarts them only if
		// initMap already created the client.
		stopLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (locationClient != null)
			locationClient.startLocation();
	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		super.uiSuccess(message);
		// Both reply names are handled the same way: location 0 is the start and location 1 the
		// destination handed to navigateRoute, so the bean must hold two locations.
		if ("coordinateChange".equals(message.threadName)) {
			CoordinateBean responsebean = (CoordinateBean) message.responsebean;
			navigateRoute(responsebean.getLoc(0).latitude, responsebean.getLoc(0).longitude,
					responsebean.getLoc(1).latitude, responsebean.getLoc(1).longitude);
		} else if ("coordinateChangeEnhance".equals(message.threadName)) {
			CoordinateBean responsebean = (CoordinateBean) message.responsebean;
			navigateRoute(responsebean.getLoc(0).latitude, responsebean.getLoc(0).longitude,
					responsebean.getLoc(1).latitude, responsebean.getLoc(1).longitude);
		}
	}

}
