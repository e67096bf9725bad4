/*
 * Checks that the location manager posts every device fix to EventBus as a GeoPoint, and tells its
 * city listener only when the city changes. Fixes are steered through the amap.location and
 * amap.location.error system properties, and each one is reached by advancing the main looper's
 * clock. The test subscribes itself; reset unregisters it and clears both properties, so later
 * tests get the default fix.
 */
package com.tordalia.app.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.event.GeoPoint;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class LocationManagerTest {
	/**
	 * Filled by onEvent, which EventBus finds by its name.
	 */
	private final List<GeoPoint> points = new ArrayList<GeoPoint>();
	private final List<String> cities = new ArrayList<String>();

	public void onEvent(GeoPoint point) {
		points.add(point);
	}

	@After
	public void reset() {
		EventBus.getDefault().unregister(this);
		System.clearProperty("amap.location");
		System.clearProperty("amap.location.error");
	}

	/** The location client's next fix, a minute on. */
	private static void nextFix() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
	}

	@Test
	public void theDevicesFixAndItsCityChangesReachTheListeners() {
		LocationManager manager = LocationManager.getInstance();
		EventBus.getDefault().register(this);
		manager.setCityListener(cities::add);
		// Runs the queued main-thread work, so the first fix has arrived before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		// the stand-in's fix: the app's default point, in 定西
		assertEquals(35.646841, points.get(0).getLatitude(), 1e-9);
		assertEquals("定西市", manager.getCity());
		System.setProperty("amap.location", "39.915,116.404");
		// Two fixes at the same new place: points grows by two, but the city is reported only
		// once.
		nextFix();
		nextFix();
		// the same city again: no change to tell
		assertEquals(Arrays.asList("定西市", "北京市"), cities);
		// One default fix plus two at the new point.
		assertEquals(3, points.size());
		assertEquals(39.915, manager.getLatitude(), 1e-9);
		// a failed fix keeps the last point
		System.setProperty("amap.location.error", "12");
		nextFix();
		// With the error property set, the fix adds no point and the longitude stays that of the
		// last good fix.
		assertEquals(3, points.size());
		assertEquals(116.404, manager.getLongitude(), 1e-9);
	}
}
