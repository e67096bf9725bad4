/*
 * Robolectric tests of the trip replay screen. One test reaches it from the first row of the car
 * history list and presses the action bar's bottom button to share. It then checks the chooser's
 * summary text, the picture file and what the shared link serves. The other test feeds the screen
 * a trip with no points through the application's temp object and checks that no dialog stays
 * showing.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class RoadRecodeMapActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void sharesATripWithItsLinkAndTheMapPicture() throws Exception {
		CarHistoryListActivity history = CarHistoryListActivityTest.history();
		// Clicking row 0 starts the replay screen; the intent it started is taken from the history
		// screen and opened as that activity.
		history.historyList.performItemClick(null, 0, 0);
		RoadRecodeMapActivity replay = Screens.open(Screens.awaitStarted(history));
		replay.mActionBar.getBottomButton().performClick();

		Intent chooser = Screens.awaitStarted(replay);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("这是我的行程我的行程：时长35分钟，里程18.5公里，油耗1.5升 http://"));
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		// the link serves the shared stretch of the track
		try (InputStream in = new URL(text.substring(text.indexOf("http://"))).openStream()) {
			// The whole response body is read as UTF-8 and must carry the trip's 18.5 mileage as a
			// JSON string value.
			String shared = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(shared, shared.contains("\"totalMileAge\":\"18.5\""));
		}
	}

	@Test
	public void aTripWithoutPointsLeavesNoProgressOpen() {
		Screens.signIn("13800000001", "123456");
		// The replay screen reads its trip from the temp object under the "json" key; here every
		// figure is zero and pointdata is an empty array.
		MyApplication.putTempObject("json", "{\"detail\": {\"totalFuelAge\": \"0\", \"totalMileAge\": \"0\", \"duration\": \"0\","
				+ " \"averageSpeed\": \"0\", \"averageFuel\": \"0\", \"fuelCost\": \"0\", \"pointdata\": []}}");
		Screens.open(new Intent(RuntimeEnvironment.getApplication(), RoadRecodeMapActivity.class));
		// Either no dialog was ever made or the latest one was dismissed; both mean an empty track
		// leaves no progress open.
		Dialog latest = ShadowDialog.getLatestDialog();
		assertTrue(latest == null || !latest.isShowing());
	}
}
