/*
 * Follows a rescue from its request to the tracking map. A call from the rescue list stores a
 * rescue on the account's first car in the backend's store. The test then shifts that rescue's
 * start time back so the vehicle has been travelling for a while, reopens the list and follows the
 * retrack link. The map should then draw the vehicle's track and a distance status. A second test
 * opens the map with no rescue stored and expects the waiting message and no track.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SosTrackMapActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void tracksTheRescueVehicleOnItsWay() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		SosPositionListActivity rescue = SosPositionListActivityTest.open(main);
		SosPositionListActivityTest.row(rescue, 0).findViewById(R.id.callImg_imageView).performClick();
		// the rescue is stored (the count comes before the command's work)
		Screens.await("the rescue request", () -> rescue() != null);
		// the rescue vehicle set out two and a half minutes ago, 1.7 km away
		synchronized (StandInApplication.backend.store) {
			JsonObject sent = rescue();
			sent.addProperty("start", sent.get("start").getAsLong() - 150000);
		}

		SosPositionListActivity again = SosPositionListActivityTest.open(main);
		TextView retrack = (TextView) again.findViewById(R.id.rescue_retrack);
		Screens.await("the rescue under way", () -> retrack.isShown());
		retrack.performClick();
		SosTrackMapActivity track = Screens.open(Screens.awaitStarted(again));
		TextView status = (TextView) track.findViewById(R.id.rescue_status);
		Screens.await("the rescue vehicle's track", () -> !track.getMap2().getPolylines().isEmpty());
		assertTrue(status.getText().toString().startsWith("救援车辆距您约"));
		// a point a minute since it set out, and where it is now
		assertEquals(4, track.trackLayer.getTrackPoints().size());
		assertEquals(2, track.trackLayer.getItems().size());
	}

	/**
	 * Returns the rescue object on the first car of the first test account, read under the store
	 * lock. It is null until a rescue request has been stored.
	 */
	private static JsonObject rescue() {
		synchronized (StandInApplication.backend.store) {
			return StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject().getAsJsonObject("rescue");
		}
	}

	@Test
	public void withoutARescueItAsksToWait() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// Opened directly with the tracking extra set to 1, even though no rescue exists for the
		// account.
		SosTrackMapActivity track = Screens.open(new Intent(main, SosTrackMapActivity.class).putExtra("resuceType", 1));
		TextView status = (TextView) track.findViewById(R.id.rescue_status);
		Screens.await("the answer", () -> status.getText().length() > 0);
		assertEquals("正在等待救援车辆位置，请稍候", status.getText().toString());
		assertTrue(track.getMap2().getPolylines().isEmpty());
	}
}
