/*
 * Covers the rescue-organisation list, opened from the home tab's rescue button. It checks calling
 * an organisation, choosing between two numbers, the map views of the list, and the tracking link
 * that appears once a rescue is under way. A call is reported to the backend only when the account
 * has a car, and the backend's per-command counters are how that is checked. open and row are
 * package-visible; SosTrackMapActivityTest reuses them to start a rescue.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.map.overlay.MarkerItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class SosPositionListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** From the home tab's rescue button, with the organisations near the current car listed. */
	static SosPositionListActivity open(MainTabActivity main) {
		main.findViewById(R.id.home_rescue).performClick();
		SosPositionListActivity rescue = Screens.open(Screens.awaitStarted(main));
		ListView list = (ListView) rescue.findViewById(R.id.rescuelist);
		// The list fills after its data arrives, so this polls until the adapter holds the four
		// organisations the backend lists for this location.
		Screens.await("the rescue organisations", () -> list.getAdapter().getCount() == 4);
		return rescue;
	}

	/**
	 * Builds a fresh row from the adapter with no view to recycle, so any position can be read or
	 * clicked even when the list has laid out no children. The view returned is not attached to
	 * the list.
	 */
	static View row(SosPositionListActivity rescue, int position) {
		ListView list = (ListView) rescue.findViewById(R.id.rescuelist);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void callingTheNearestOrganisationRequestsRescue() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		SosPositionListActivity rescue = open(main);
		View nearest = row(rescue, 0);
		assertEquals("东城道路救援中心", ((TextView) nearest.findViewById(R.id.shopName_textView)).getText().toString());
		// Before any call has been made, the link to a rescue's tracking map stays hidden.
		assertEquals(View.GONE, rescue.findViewById(R.id.rescue_retrack).getVisibility());
		nearest.findViewById(R.id.callImg_imageView).performClick();
		Intent call = shadowOf(rescue).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-64001234", call.getDataString());
		// The call intent is queued at once, but the rescue report goes out afterwards, so its
		// count is polled rather than asserted.
		Screens.await("the rescue request", () -> StandInApplication.backend.received("reportRescue") == 1);

		// back on the rescue screen, the rescue under way leads to its tracking map
		SosPositionListActivity again = open(main);
		TextView track = (TextView) again.findViewById(R.id.rescue_retrack);
		Screens.await("the rescue under way", () -> track.getVisibility() == View.VISIBLE);
		track.performClick();
		Intent tracking = shadowOf(again).getNextStartedActivity();
		assertEquals(SosTrackMapActivity.class.getName(), tracking.getComponent().getClassName());
		// The extra key is spelled "resuceType" in the code under test, and 1 is the value the
		// link sends.
		assertEquals(1, tracking.getIntExtra("resuceType", 0));
	}

	@Test
	public void anOrganisationWithTwoNumbersAsksWhichToCall() {
		SosPositionListActivity rescue = open(Screens.home("13800000001", "123456"));
		row(rescue, 1).findViewById(R.id.callImg_imageView).performClick();
		ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		assertEquals(2, numbers.getAdapter().getCount());
		// Position 1 with id 1 picks the second of the dialog's two numbers; the view argument is
		// not needed here.
		numbers.performItemClick(null, 1, 1);
		assertEquals("tel:13910000002", shadowOf(rescue).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutACarCallingSendsNoRescueRequest() {
		// This second account has no car. Sign-in here leads straight to the main tabs, which are
		// opened directly.
		MainTabActivity main = Screens.open(Screens.awaitStarted(LoginActivityTest.signIn("13900000002", "654321")));
		SosPositionListActivity rescue = open(main);
		row(rescue, 0).findViewById(R.id.callImg_imageView).performClick();
		assertEquals("tel:010-64001234", shadowOf(rescue).getNextStartedActivity().getDataString());
		assertEquals(0, StandInApplication.backend.received("reportRescue"));
		// Neither the rescue report nor the rescue-detail lookup is sent for this account, so the
		// dial is the only effect.
		assertEquals(0, StandInApplication.backend.received("vehicleRescueDetail"));
	}

	@Test
	public void theOrganisationsShowOnTheMap() {
		SosPositionListActivity rescue = open(Screens.home("13800000001", "123456"));
		rescue.mActionBar.getBottomButton().performClick();
		SosListMapActivity map = Screens.open(Screens.awaitStarted(rescue));
		// Runs 200 ms of main-looper time so that delayed map work has added its markers before
		// they are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		int organisations = 0;
		for (Marker marker : map.getMap2().getMapScreenMarkers()) {
			// Only markers whose object is a MarkerItem are counted, so any other marker on the
			// map is left out of the four.
			organisations += marker.getObject() instanceof MarkerItem ? 1 : 0;
		}
		assertEquals(4, organisations);
		// a tapped organisation's window names it
		View window = map.getInfoWindow((Marker) map.poiData.getItem("1").getTag());
		assertEquals("东城道路救援中心", ((TextView) window.findViewById(R.id.tv_markerTitle)).getText().toString());

		// a row's map button shows that one organisation
		row(rescue, 2).findViewById(R.id.map_textView).performClick();
		PoiSearchResultMapActivity one = Screens.open(Screens.awaitStarted(rescue));
		Marker marker = (Marker) one.poiData.getItem("3").getTag();
		// A tolerance of 1e-6 degrees allows for floating-point rounding of the stored
		// coordinates.
		assertEquals(39.959, marker.getPosition().latitude, 1e-6);
		assertEquals(116.298, marker.getPosition().longitude, 1e-6);
	}
}
