/*
 * Runs off the main thread. It writes its result into activity.address and then signals the UI
 * handler, which draws the marker with it.
 */
package com.tordalia.client.ui.chat;

import android.location.Address;

import java.io.IOException;
import java.util.List;

/**
 * Looks up the address of a point off the main thread; without a result the address stays empty.
 */
class GeocodeRunnable implements Runnable {
	final ChatLocationShareActivity activity;
	private final double lat;
	private final double lng;

	GeocodeRunnable(ChatLocationShareActivity activity, double lat, double lng) {
		this.activity = activity;
		this.lat = lat;
		this.lng = lng;
	}

	@Override
	public void run() {
		try {
			// At most one result is asked for; only its first address line is kept.
			List<Address> addresses = activity.geocoder.getFromLocation(lat, lng, 1);
			if (addresses != null && !addresses.isEmpty()) {
				activity.address = addresses.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Sent on success and failure alike, so the marker appears even without an address.
		activity.uiHandler.sendEmptyMessage(0);
	}
}
