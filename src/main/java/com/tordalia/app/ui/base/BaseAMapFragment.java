/*
 * A base map fragment that draws overlay markers, a track polyline and a live location marker on
 * an AMap map, and moves the camera. initMap must run first, because every drawing and camera
 * method uses the map it stores. The fragment registers with EventBus in onCreate, and onResume
 * asks the location manager to re-post the last fix. Each GeoPoint event then replaces the
 * location marker and can center the camera once. For navigation, a confirm dialog leads to a
 * "coordinateChange" response, whose two converted points launch an external navigation app.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CoordinateBean;
import com.tordalia.app.event.GeoPoint;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.map.overlay.TrackPoint;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.oxygen.widget.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BaseAMapFragment extends BaseFragment implements OnMapLoadedListener {

	/**
	 * Null until initMap runs, so any method that touches the map before then throws.
	 */
	private AMap map;
	private Marker locationMarker;
	private Polyline routeLine;
	private Marker startMarker;
	private Marker endMarker;
	/**
	 * A one-shot flag: the next location event centers the camera and then clears it.
	 */
	private boolean follow_location;
	/**
	 * Chooses between a 1000 ms animated camera move and an instant jump in moveCameraUpdate.
	 */
	private boolean animation;

	/**
	 * Six icons filled in onActivityCreated and given to every location marker; events before then
	 * get a null list.
	 */
	ArrayList<BitmapDescriptor> markerIcons;

	/**
	 * Measures with UNSPECIFIED in both dimensions, so the view takes its natural content size,
	 * then lays it out at that size and returns the drawing cache as the marker image. The bitmap
	 * belongs to the view's drawing cache rather than to a fresh allocation.
	 */
	private static Bitmap snapshotView(View v) {
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(desiredWidth, desiredWidth);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache();
		Bitmap bmp = v.getDrawingCache();
		return bmp;
	}

	/**
	 * Same layout as createMarkerBitmap, but the icon comes from a drawable resource id; used for
	 * the track's start and end markers.
	 */
	private Bitmap createMarkerBitmapRes(String info, int icon) {
		View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_marker_with_info, null);
		((TextView) v1.findViewById(R.id.infoTextView)).setText(info);
		((ImageView) v1.findViewById(R.id.markerImageView)).setImageResource(icon);
		return snapshotView(v1);
	}

	protected Bitmap createMarkerBitmap(String info, Bitmap icon) {
		View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_marker_with_info, null);
		((TextView) v1.findViewById(R.id.infoTextView)).setText(info);
		((ImageView) v1.findViewById(R.id.markerImageView)).setImageBitmap(icon);
		return snapshotView(v1);
	}

	/**
	 * drawOverlays titles each item marker with its registry key, so the title maps back to the
	 * item. The start, end and location markers carry other titles or none.
	 */
	public MarkerItem getOverlayByTitle(OverlayRegistry overlays, Marker marker) {
		return overlays.getItem(marker.getTitle());
	}

	/**
	 * Reads the current zoom first so that only the target changes; tilt is reset to 0.
	 */
	protected void moveCameraKeepZoom(double lat, double lng) {
		float zoom = map.getCameraPosition().zoom;
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(lat, lng)).zoom(zoom).tilt(0).build());
		moveCameraUpdate(update, null);

	}

	protected void moveCameraToZoom(double lat, double lng, int zoom) {
		CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(lat, lng)).zoom(zoom).tilt(0).build());
		moveCameraUpdate(update, null);

	}

	/**
	 * Empty hook for subclasses, called only when a location event arrives while follow_location
	 * is set.
	 */
	public void onLocationUpdated(LatLng latLng) {

	}

	/**
	 * Last position received from a GeoPoint event; stays null until the first one arrives.
	 */
	LatLng location;

	/**
	 * The callback is passed only on the animated path; instant moves ignore it.
	 */
	private void moveCameraUpdate(CameraUpdate cameraUpdate, CancelableCallback callBack) {
		if (animation) {
			map.animateCamera(cameraUpdate, 1000, callBack);
		} else {
			map.moveCamera(cameraUpdate);
		}
	}

	protected void drawOverlays(OverlayRegistry overlays) {

		// Each item becomes one marker titled with its key, and the marker is stored back as the
		// item's tag so removeOverlays can find it.
		for (String key : overlays.getItems().keySet()) {
			MarkerItem item = (MarkerItem) overlays.getItems().get(key);

			LatLng point = new LatLng(item.getLatitude(), item.getLongitude());

			Bitmap.Config bitmapConfig = item.getBitmap().getConfig();
			// set default bitmap config if none
			if (bitmapConfig == null) {
				bitmapConfig = Bitmap.Config.ARGB_8888;
			}
			// work on a copy so the item's own bitmap stays untouched
			Bitmap bitmap = item.getBitmap().copy(bitmapConfig, item.getBitmap().isMutable());

			// With a snippet, the copy is wrapped into the info layout, so the text is drawn into
			// the marker image.
			if (item.getSnippet() != null) {
				bitmap = createMarkerBitmap(item.getSnippet(), bitmap);
			}
			Marker marker = map.addMarker(new MarkerOptions().position(point).title(key).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));

			item.setTag(marker);
		}

		// The track needs at least one point. With a single point, the start and end markers share
		// the same position.
		if (!overlays.getTrackPoints().isEmpty()) {
			PolylineOptions pOptions = new PolylineOptions();
			pOptions.color(Color.RED);
			for (TrackPoint point : overlays.getTrackPoints()) {
				pOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
			}
			routeLine = map.addPolyline(pOptions);

			TrackPoint pointStart = overlays.getTrackPoints().get(0);

			TrackPoint pointEnd = overlays.getTrackPoints().get(overlays.getTrackPoints().size() - 1);

			// The start marker is redrawn only when the registry reports not visible; any earlier
			// start marker is removed first, so there is at most one.
			if (!overlays.isVisible()) {
				if (startMarker != null) {
					startMarker.remove();
				}
				startMarker = map.addMarker(new MarkerOptions().position(new LatLng(pointStart.getLatitude(), pointStart.getLongitude())).title("start")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmapRes(overlays.getNormalIconName(), overlays.getNormalIconRes()))));
			}

			// Likewise, the end marker is replaced only when the registry reports not selected.
			if (!overlays.isSelected()) {
				if (endMarker != null) {
					endMarker.remove();
				}

				endMarker = map.addMarker(new MarkerOptions().position(new LatLng(pointEnd.getLatitude(), pointEnd.getLongitude())).title("end")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmapRes(overlays.getSelectedIconName(), overlays.getSelectedIconRes()))));
			}
		}

		// Re-adds the location marker after the overlays are drawn.
		refreshLocationMarker();

	}

	public void setFollowLocation(boolean followLocation) {
		follow_location = followLocation;
	}

	public void showNavigationDialog(final double lat, final double lng) {
		ConfirmDialog dialog = new ConfirmDialog(getActivity());
		dialog.setDialogTitle(R.string.dialog_title_warning);
		dialog.setDialogMessage(R.string.location_not_china);
		dialog.setOnConfirmListener(new FragmentCoordinateConvertClickListener(this, lat, lng));
		dialog.show();
	}

	
	/**
	 * Removes only the item markers, whose tags must be the Marker objects set by drawOverlays;
	 * the route line and the start and end markers stay on the map. The registry is then cleared.
	 */
	protected void removeOverlays(OverlayRegistry overlays) {

		for (MarkerItem item : overlays.getItems().values()) {
			Marker marker = (Marker) item.getTag();
			marker.remove();
		}

		overlays.clear();

	}

	/**
	 * Builds an intent URI with a driving route from origin to destination, appending localized
	 * position labels. If parsing or launching throws, for example because the target app is not
	 * installed, it shows a toast and opens a web page with a VIEW intent instead.
	 */
	private void openBaiduNavigation(double startLat, double startLng, double endLat, double endLng) {
		Intent intent;
		try {
			intent = Intent.getIntent("intent://map/direction?" + "origin=latlng:" + startLat + "," + startLng + getActivity().getString(R.string.from_position)
					+ "&destination=latlng:" + endLat + "," + endLng + getActivity().getString(R.string.to_position)
					+ "&&mode=driving#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(getActivity(), R.string.please_install_baidumap, Toast.LENGTH_LONG).show();
			intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://as.baidu.com/a/item?docid=2947238&f=web_alad_6");
			intent.setData(content_url);
			startActivity(intent);
			e.printStackTrace();
		}

	}

	/**
	 * Takes the map from the map fragment with id httpmap in this fragment's manager, hides the
	 * zoom controls and listens for map load.
	 */
	protected void initMap() {
		SupportMapFragment fragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.httpmap);
		map = fragment.getMap();
		UiSettings settings = map.getUiSettings();
		settings.setZoomControlsEnabled(false);
		map.setOnMapLoadedListener(this);
	}

	public AMap getMap3() {
		return map;
	}

	public void setAnimated(boolean animated) {
		animation = animated;
	}

	/**
	 * Recreates the marker at its old position with the same icons; does nothing until a first
	 * location event has made one.
	 */
	public void refreshLocationMarker() {
		if (null != locationMarker) {
			LatLng oldlocation = locationMarker.getPosition();
			locationMarker.remove();
			MarkerOptions markerOptions = new MarkerOptions().position(oldlocation).icons(markerIcons);
			locationMarker = map.addMarker(markerOptions);
		}

	}

	/**
	 * Does nothing until a location event has set location; otherwise centers on it at the app's
	 * default zoom.
	 */
	public void moveCameraToLocation() {
		if (null != location) {
			CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(location).zoom(MyApplication.defaultZoom).tilt(0).build());
			moveCameraUpdate(update, null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The scan button lives in the activity layout, so this needs the activity's view to exist
		// already.
		Button searchButton = (Button) getActivity().findViewById(R.id.scanButton);
		searchButton.setOnClickListener(new FragmentRefreshClickListener(this));

		markerIcons = new ArrayList<BitmapDescriptor>();
		markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
		markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_markb));
		markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_markc));
		markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_markd));
		markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_marke));

		markerIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.icon_markf));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay balanced with unregister in onDestroy, or events keep reaching a destroyed
		// fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Delivered on the main thread, so map calls are allowed here. The old marker is removed and a
	 * new one added at each fix.
	 */
	public void onEventMainThread(GeoPoint event) {

		location = new LatLng(event.getLatitude(), event.getLongitude());

		if (null == locationMarker) {
			MarkerOptions markerOptions = new MarkerOptions().position(location).icons(markerIcons);
			locationMarker = map.addMarker(markerOptions);
		} else {
			locationMarker.remove();

			MarkerOptions markerOptions = new MarkerOptions().position(location).icons(markerIcons);
			locationMarker = map.addMarker(markerOptions);
		}

		// Clearing the flag after one move means later fixes update the marker without moving the
		// camera until setFollowLocation(true) is called again.
		if (follow_location) {
			CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(location).zoom(MyApplication.defaultZoom).tilt(0).build());
			moveCameraUpdate(update, null);
			follow_location = false;
			onLocationUpdated(location);
		}
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// re-post the last known location
		LocationManager.getInstance().postLastLocation();
	}

	@Override
	public void onStop() {
		super.onStop();

		// The map fragment is removed only while it is resumed; the commit is asynchronous.
		SupportMapFragment fragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.httpmap);
		if (fragment.isResumed()) {
			getFragmentManager().beginTransaction().remove(fragment).commit();
		}
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		super.uiSuccess(msg);
		// The response bean holds the start at index 0 and the destination at index 1, both
		// already converted.
		if ("coordinateChange".equals(msg.threadName)) {
			CoordinateBean bean = (CoordinateBean) msg.responsebean;
			openBaiduNavigation(bean.getLoc(0).latitude, bean.getLoc(0).longitude, bean.getLoc(1).latitude, bean.getLoc(1).longitude);
		}
	}

}
