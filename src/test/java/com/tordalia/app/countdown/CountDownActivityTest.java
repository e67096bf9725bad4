/*
 * Exercises the parking countdown screen under Robolectric: setting an end time, tagging a place
 * on a map, attaching photos, starting the countdown service and its reminder, and refusing an end
 * time in the past. Screens that the countdown starts are opened separately from the intents it
 * recorded. Their results are fed back by hand with receiveResult against the original request
 * intent. Screens.await waits for conditions that are met later than the call that triggers them.
 */
package com.tordalia.app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.service.CountdownService;
import com.tordalia.app.service.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(AppTestRunner.class)
public class CountDownActivityTest {
	@After
	public void pause() {
		// Runs after every test, so the screens opened here are paused before the next test
		// starts.
		Screens.pauseAll();
	}

	private static CountDownActivity open() {
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), CountDownActivity.class));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Takes a photo as the camera would: writes the file the capture asked for. */
	private static void takePhoto(CountDownActivity countdown, long when) throws Exception {
		// The tap must start an image capture; its output extra names the file the screen expects
		// the photo in.
		countdown.findViewById(R.id.countdown_camera).performClick();
		Intent capture = shadowOf(countdown).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Only the Uri's path is used, so the test writes to the file the extra points at.
		File photo = new File(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// One byte makes the file non-empty; its contents are never checked.
			out.write(new byte[] { 1 });
		}
		// Sets the file time that the test uses to make one photo older than the other.
		photo.setLastModified(when);
		// The capture result carries no data intent; the written file alone is the photo.
		shadowOf(countdown).receiveResult(capture, Activity.RESULT_OK, null);
	}

	@Test
	public void parkingWithNotePlaceAndPhotosCountsDownToTheEndTime() throws Exception {
		CountDownActivity countdown = open();
		long end = System.currentTimeMillis() + 2 * 3600 * 1000;
		// the end-time picker answers in its own form
		countdown.onDateSet(new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(end)));
		// The field shows the time in padded form, so a month of 3 set through the picker's M
		// reads back as 03.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end)), text(countdown, R.id.countdown_end_time));
		((EditText) countdown.findViewById(R.id.countdown_note)).setText("B2层108车位");

		// Tapping the address row starts the tag picker; the test opens that intent itself.
		countdown.findViewById(R.id.countdown_address_row).performClick();
		Intent pick = shadowOf(countdown).getNextStartedActivity();
		TagInMapActivity tag = Screens.open(pick);
		// Confirm is tapped only once the picker has an address to return.
		Screens.await("the address under the pin", () -> tag.address != null);
		tag.findViewById(R.id.tag_confirm).performClick();
		// The picker's result goes back to the countdown with the intent that requested it.
		shadowOf(countdown).receiveResult(pick, Activity.RESULT_OK, shadowOf(tag).getResultIntent());
		assertEquals(tag.address, text(countdown, R.id.countdown_address));
		// The address is stored where CountdownService reads it, not only shown.
		assertEquals(tag.address, CountdownService.getAddress(countdown));
		// the tagged place shows on the map, without the picker
		countdown.findViewById(R.id.countdown_address_show).performClick();
		TagInMapActivity shown = Screens.open(shadowOf(countdown).getNextStartedActivity());
		assertEquals(View.GONE, shown.findViewById(R.id.tag_confirm).getVisibility());
		TagPickerFragment map = (TagPickerFragment) shown.getSupportFragmentManager().findFragmentById(R.id.tag_map_container);
		// Exactly one marker is expected: the tagged place.
		Screens.await("the place's marker", () -> map.getMap().getMapScreenMarkers().size() == 1);

		long now = System.currentTimeMillis();
		// Two photos a minute apart, the older one taken first.
		takePhoto(countdown, now - 60000);
		takePhoto(countdown, now);
		LinearLayout photos = (LinearLayout) countdown.findViewById(R.id.countdown_photos);
		assertEquals(2, photos.getChildCount());
		// the older photo is second; the pager opens on it and pages back to the newer one
		photos.getChildAt(1).performClick();
		ImageScanPagerActivity pager = Screens.open(shadowOf(countdown).getNextStartedActivity());
		// The title counts from 1: index 1 of two photos reads 2/2.
		assertEquals("2/2", text(pager, R.id.action_bar_title));
		((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(0);
		assertEquals("1/2", text(pager, R.id.action_bar_title));

		// Starting the countdown records a service start and schedules the reminder; the service
		// itself is run later, with that same intent.
		countdown.findViewById(R.id.countdown_action).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		long endTime = started.getLongExtra("end_time", 0);
		// Compared in whole minutes, since the picker's time carries no seconds.
		assertEquals(end / 60000, endTime / 60000);
		assertEquals("B2层108车位", CountdownService.getNote(countdown));
		AlarmManager alarms = (AlarmManager) countdown.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The reminder fires ten minutes before the end.
		assertEquals(endTime - 10 * 60 * 1000, alarm.getTriggerAtMs());
		// the alarm's reminder shows a notification that opens the countdown again
		Robolectric.buildService(NotificationService.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) countdown.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polled until exactly one notification has been posted.
		Screens.await("the reminder", () -> shadowOf(notifications).size() == 1);
		PendingIntent reopen = shadowOf(notifications).getAllNotifications().get(0).contentIntent;
		assertEquals(CountDownActivity.class.getName(), shadowOf(reopen).getSavedIntent().getComponent().getClassName());
		// The action button now offers to end the countdown.
		assertEquals("结束倒计时", text(countdown, R.id.countdown_action));

		// Runs the service with the intent the screen started, then waits for a time left just
		// under two hours, shown as 01:59:ss.
		ServiceController<CountdownService> service = Robolectric.buildService(CountdownService.class, started).create().startCommand(0, 1);
		try {
			Screens.await("the time left", () -> text(countdown, R.id.countdown_time).matches("01:59:\\d\\d"));
		} finally {
			// Destroyed in finally, so the service stops even when the wait fails.
			service.destroy();
		}
	}

	@Test
	public void anEndTimeInThePastIsRefused() {
		CountDownActivity countdown = open();
		// The end time is set one minute in the past.
		countdown.onDateSet(new SimpleDateFormat("yyyy-M-d H:mm").format(new Date(System.currentTimeMillis() - 60000)));
		assertEquals("结束时间须晚于当前时间", ShadowToast.getTextOfLatestToast());
		// The refused time is not shown, so the action button starts no service and keeps its
		// start label.
		assertEquals("", text(countdown, R.id.countdown_end_time));
		countdown.findViewById(R.id.countdown_action).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertEquals("开始倒计时", text(countdown, R.id.countdown_action));
	}
}
