/*
 * Wraps the support map fragment so a subclass's own view sits over the map, and gives subclasses
 * helpers for zoom, location, camera moves, screen-to-map lookup and markers. onActivityCreated
 * takes the AMap and registers this fragment for load and camera events; aMap is null before that,
 * so the helpers must not run earlier. After the map loads and when a boundsHandler is set, the
 * visible bounds go to a posted MapBoundsTask.
 */
package com.tordalia.app.ui.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.tordalia.app.MyApplication;
import com.tordalia.app.map.overlay.OverlayItem;

/**
 * Map fragment whose subclass lays its own content over the map and hears when the map has loaded
 * and when the camera stops.
 */
public abstract class AMapFragment extends SupportMapFragment implements AMap.OnMapLoadedListener, AMap.OnCameraChangeListener {

	AMap aMap;
	Projection projection;
	/** Hears the bounds of the loaded map, when a subclass sets one. */
	BoundsHandler boundsHandler;

	interface BoundsHandler {
		void onBoundsChanged(LatLng southwest, LatLng northeast);
	}

	protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The map view is added first and the content second; a FrameLayout draws later children
		// on top, so the content overlays the map.
		FrameLayout layout = new FrameLayout(inflater.getContext());
		layout.addView(super.onCreateView(inflater, container, savedInstanceState));
		layout.addView(createContentView(inflater, container, savedInstanceState));
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		aMap = getMap();
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapLoadedListener(this);
	}

	@Override
	public void onMapLoaded() {
		if (boundsHandler != null) {
			// Nothing is posted without a handler; the bounds are read now, and the task runs
			// later from the view's queue.
			getView().post(new MapBoundsTask(this, aMap.getProjection().getVisibleRegion().latLngBounds));
		}
	}

	/**
	 * Both camera callbacks do nothing here; a subclass overrides them to react.
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
	}

	protected float getDefaultZoom() {
		return MyApplication.defaultZoom;
	}

	protected void setLocationEnabled(boolean enabled) {
		aMap.setMyLocationEnabled(enabled);
	}

	protected void moveCamera(LatLng target, float zoom) {
		// moveCamera jumps to the new position without animation.
		aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, zoom, 0)));
	}

	/**
	 * The map point under the bottom centre of the view, where a pin's tip points.
	 */
	protected LatLng getLatLngAt(View view) {
		// A view with left 100, width 40 and bottom 300 gives screen point (120, 300); integer
		// division drops the half pixel of an odd width.
		return aMap.getProjection().fromScreenLocation(new Point(view.getLeft() + view.getWidth() / 2, view.getBottom()));
	}

	protected void addOverlayItem(OverlayItem item) {
		// The new marker is stored back on the item, so the item can reach the marker that draws
		// it.
		item.setMarker(aMap.addMarker(new MarkerOptions().position(item.getPosition()).icon(item.getNormalDescriptor(getResources()))));
	}
}
