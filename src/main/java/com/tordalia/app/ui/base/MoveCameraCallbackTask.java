/*
 * Runnable that holds a camera position and a completion callback. When it runs, it builds an
 * update to that position and passes both to the activity's applyCameraUpdate.
 */
package com.tordalia.app.ui.base;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

class MoveCameraCallbackTask implements Runnable {
	final BaseAMapActivity activity;
	private final CameraPosition position;
	private final AMap.CancelableCallback callback;

	MoveCameraCallbackTask(BaseAMapActivity act, CameraPosition pos, AMap.CancelableCallback callback2) {
		activity = act;
		position = pos;
		callback = callback2;
	}

	@Override
	public void run() {
		activity.applyCameraUpdate( CameraUpdateFactory.newCameraPosition( position ), callback );
	}
}
