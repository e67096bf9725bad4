package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

@RunWith(AppTestRunner.class)
public class DetectionActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The animation has run its course and the results are shown. */
	static boolean finished(DetectionActivity detection) {
		// Both views must be GONE; either one still showing means the animation has not ended.
		return detection.scoreProgress.getVisibility() == View.GONE && detection.resultList.getVisibility() == View.GONE;
	}

	@Test
	public void checksTheCarAndReturnsItsScoreToTheHomeTab() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// a new fault came in since the last check; the server takes a second for a check
		StandInApplication.backend.store.setCar("5001", "{\"faults\": [{\"tcCode\": \"P0171\", \"daysAgo\": 1, \"at\": \"09:15\"},"
				+ " {\"tcCode\": \"C0035\", \"daysAgo\": 0, \"at\": \"07:50\"}]}");
		// Set on the object MyApplication.getDatabase returns, before the tap, because the check
		// reads it only once it has started.
		MyApplication.getDatabase().examTimeout = "1";
		main.findViewById(R.id.home_detection).performClick();
		// Kept so the result can be delivered back to main against this exact intent.
		Intent started = Screens.awaitStarted(main);
		DetectionActivity detection = Screens.open(started);
		TextView score = (TextView) detection.findViewById(R.id.detect_score);
		// Waits for both the end of the animation and the score 77, since the score text may
		// change before the animation finishes.
		Screens.await("the check's end", () -> finished(detection) && "77".equals(score.getText().toString()));
		// Four power faults, one chassis fault and no body items, so the body count is hidden.
		assertEquals("4", ((TextView) detection.findViewById(R.id.powerCountView)).getText().toString());
		assertEquals("1", ((TextView) detection.findViewById(R.id.chassisCountView)).getText().toString());
		assertEquals(View.GONE, detection.findViewById(R.id.bodyCountView).getVisibility());
		// The score of 77 maps to level 4.
		assertEquals(4, detection.scoreLevel);

		// onClickChasis is called directly with a null view; the chassis detail lists only C0035,
		// the one chassis fault.
		detection.onClickChasis(null);
		VehicleExamDetailActivity chassis = Screens.open(Screens.awaitStarted(detection));
		ListView list = (ListView) chassis.findViewById(R.id.listView);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("C0035", ((TextView) row.findViewById(R.id.param_name)).getText().toString());
		assertEquals("左前轮速传感器电路故障", ((TextView) row.findViewById(R.id.penalty_detail)).getText().toString());

		detection.onBackPressed();
		// Robolectric does not route results back automatically, so detection's result intent is
		// handed to main by hand.
		shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(detection).getResultIntent());
		assertEquals("77", ((TextView) main.findViewById(R.id.home_score)).getText().toString());
	}

	@Test
	public void aLastCheckWithoutAScoreStillOpensTheCheck() {
		// the car's last check has its result type but no score
		StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject()
				.getAsJsonObject("exam").remove("examScore");
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyApplication.getDatabase().examTimeout = "1";
		main.findViewById(R.id.home_detection).performClick();
		DetectionActivity detection = Screens.open(Screens.awaitStarted(main));
		// The test only checks that a last check without examScore still reaches the end of a new
		// check.
		Screens.await("the check's end", () -> finished(detection));
	}

	@Test
	public void aSystemWithNothingCheckedOpensNoDetail() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyApplication.getDatabase().examTimeout = "1";
		main.findViewById(R.id.home_detection).performClick();
		DetectionActivity detection = Screens.open(Screens.awaitStarted(main));
		Screens.await("the check's end", () -> finished(detection));
		// The body system has no items, so the tap shows a toast and starts no activity.
		detection.onClickBody(null);
		assertEquals("车身暂无检测项", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(detection).getNextStartedActivity());
	}
}
