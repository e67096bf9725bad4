/*
 * Tests the accident report screen reached from the home tab. open() signs in, taps the report
 * button and waits until the form holds the current car's plate, policy and address. Each test
 * then fills the phone, optionally changes fields, confirms the map position with the locate
 * button and submits through the action bar's bottom button. Results are read from the danger-time
 * line and from the car record that StandInApplication.backend.store keeps for the user. The
 * camera round trip is played through Robolectric's shadow activity, writing a real JPEG to the
 * file the app asked for.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

@RunWith(AppTestRunner.class)
public class InsureSOSMapActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** From the home tab's report button, with the form filled from the current car and its place. */
	private static InsureSOSMapActivity open() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		main.findViewById(R.id.home_insure).performClick();
		InsureSOSMapActivity insure = Screens.open(Screens.awaitStarted(main));
		// The address is filled later than the screen opens, so the form is only read once it is
		// non-empty.
		Screens.await("the car's place", () -> text(insure, R.id.insure_sos_address).length() > 0);
		// the map centres on the car once it has laid out
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return insure;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * The user's first car in the backend store; the tests read its danger object to see what the
	 * report sent.
	 */
	private static JsonObject car() {
		return StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject();
	}

	@Test
	public void reportsAnAccidentWithAPhotoAndTheAddress() throws Exception {
		InsureSOSMapActivity insure = open();
		assertEquals("京A12345", text(insure, R.id.insure_sos_plate));
		assertEquals("PDAA2026110000001", text(insure, R.id.insure_sos_policy));
		assertEquals("北京市东城区", text(insure, R.id.insure_sos_address));
		((TextView) insure.findViewById(R.id.insure_sos_phone)).setText("13800000001");
		((TextView) insure.findViewById(R.id.insure_sos_detail)).setText("追尾，后保险杠受损");
		// Without this click the report is refused: aReportNeedsItsPlaceOnTheMap shows a
		// pick_location toast and no request.
		insure.findViewById(R.id.map_locate_btn).performClick();

		// a photo of the scene from the camera
		insure.findViewById(R.id.insure_sos_photo_add_btn).performClick();
		// The photo button starts a camera activity for result; the Uri in its EXTRA_OUTPUT names
		// the file to fill, so a 40x30 JPEG at quality 90 is written there before RESULT_OK is
		// delivered.
		Intent camera = shadowOf(insure).getNextStartedActivityForResult().intent;
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries a null data intent, so only the file written above holds the picture.
		shadowOf(insure).receiveResult(camera, Activity.RESULT_OK, null);
		LinearLayout photos = (LinearLayout) insure.findViewById(R.id.insure_sos_photo_container);
		// A count of 2 is awaited after one photo, and the same count is checked again once the
		// report comes back.
		Screens.await("the uploaded photo", () -> photos.getChildCount() == 2);

		insure.mActionBar.getBottomButton().performClick();
		View reported = insure.findViewById(R.id.insure_sos_danger_time);
		Screens.await("the accepted report", () -> reported.getVisibility() == View.VISIBLE);
		// The success line ends with the text of the date field, so both must show the same time.
		assertEquals("报案成功，出险时间：" + text(insure, R.id.insure_sos_date), text(insure, R.id.insure_sos_danger_time));
		// After a successful report the name field is disabled.
		assertTrue(!insure.findViewById(R.id.insure_sos_name).isEnabled());
		JsonObject danger = car().getAsJsonObject("danger");
		assertEquals("北京市东城区", danger.get("address").getAsString());
		assertEquals("追尾，后保险杠受损", danger.get("detail").getAsString());
		// the photo comes back in the report, from the stand-in's file service
		assertEquals(2, photos.getChildCount());
		ImageView shown = (ImageView) photos.getChildAt(0).findViewById(R.id.insure_sos_photo_preview);
		Screens.await("the report's photo", () -> shown.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
		// photoUrls is read as a single URL string; fetching it over HTTP checks that the uploaded
		// file is served back with status 200 and a non-empty body.
		HttpURLConnection photo = (HttpURLConnection) new URL(danger.get("photoUrls").getAsString()).openConnection();
		try (InputStream in = photo.getInputStream()) {
			assertEquals(200, photo.getResponseCode());
			assertTrue(in.readAllBytes().length > 0);
		}

		// the insurer's surveyor can be followed
		reported.performClick();
		Intent tracking = shadowOf(insure).getNextStartedActivity();
		assertEquals(SosTrackMapActivity.class.getName(), tracking.getComponent().getClassName());
		// The extra is read under the key resuceType with default 0, so a missing extra would show
		// as 0 and fail.
		assertEquals(2, tracking.getIntExtra("resuceType", 0));
	}

	@Test
	public void aPolicyNotTheCarsIsRefused() {
		InsureSOSMapActivity insure = open();
		((TextView) insure.findViewById(R.id.insure_sos_phone)).setText("13800000001");
		((TextView) insure.findViewById(R.id.insure_sos_policy)).setText("PDAA9999999");
		insure.findViewById(R.id.map_locate_btn).performClick();
		// The policy typed in differs from the car's own, and the refusal appears in the same
		// danger-time line, starting with 报案失败.
		insure.mActionBar.getBottomButton().performClick();
		View reported = insure.findViewById(R.id.insure_sos_danger_time);
		Screens.await("the refused report", () -> reported.getVisibility() == View.VISIBLE);
		assertTrue(text(insure, R.id.insure_sos_danger_time).startsWith("报案失败"));
		reported.performClick();
		// A refused report starts nothing when its line is tapped.
		assertNull(shadowOf(insure).getNextStartedActivity());
	}

	@Test
	public void aReportNeedsItsPlaceOnTheMap() {
		InsureSOSMapActivity insure = open();
		((TextView) insure.findViewById(R.id.insure_sos_phone)).setText("13800000001");
		// Without the locate click, submitting is stopped on the screen: the pick_location toast
		// shows and the backend never receives vehicleReportDanger.
		insure.mActionBar.getBottomButton().performClick();
		assertEquals(insure.getString(R.string.pick_location), ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandInApplication.backend.received("vehicleReportDanger"));
	}

	@Test
	public void withoutACarItAsksToAddOne() {
		// The second account has no car; the await waits until availableObjList has been requested
		// and the current car is still null, so the tap below sees the loaded, empty car list.
		MainTabActivity main = Screens.open(Screens.awaitStarted(LoginActivityTest.signIn("13900000002", "654321")));
		Screens.await("the user's cars", () -> StandInApplication.backend.received("availableObjList") > 0 && MyApplication.getCurrentCar() == null);
		main.findViewById(R.id.home_insure).performClick();
		// No screen starts; a ConfirmDialog is shown instead, and confirming it opens
		// CarAddActivity.
		assertNull(shadowOf(main).getNextStartedActivity());
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		assertEquals(CarAddActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
