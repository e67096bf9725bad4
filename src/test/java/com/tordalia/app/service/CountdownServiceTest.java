/*
 * Tests CountdownService through its static start and stop helpers. startCountdown records a
 * service start, which the test then runs with Robolectric, while EventBus delivers the
 * CountdownEvent and RouteHistory events to the test. It checks the hours and minutes left, the
 * reminder alarm ten minutes before the end and the notification that alarm leads to. It also
 * checks that stopping cancels the alarm even without the static alarmIntent, and that reaching
 * the end posts a finished event, stops the service and clears the end time.
 */
package com.tordalia.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.countdown.CountDownActivity;
import com.tordalia.app.event.CountdownEvent;
import com.tordalia.app.event.RouteHistory;
import com.tordalia.app.Screens;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(AppTestRunner.class)
public class CountdownServiceTest {
	/**
	 * A copy-on-write list lets events be added while the test's polling reads it.
	 */
	private final List<Object> events = new CopyOnWriteArrayList<Object>();
	private final Application app = RuntimeEnvironment.getApplication();

	public void onEvent(CountdownEvent event) {
		events.add(event);
	}

	public void onEvent(RouteHistory event) {
		events.add(event);
	}

	@After
	public void unregister() {
		EventBus.getDefault().unregister(this);
	}

	/** Starts a countdown to the end time as CountDownActivity does, and runs the service that it starts. */
	private ServiceController<CountdownService> start(long end) {
		// Registered before the start, so the first event posted is not missed.
		EventBus.getDefault().register(this);
		CountdownService.startCountdown(app, end, 0);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(CountdownService.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(CountdownService.class, started).create().startCommand(0, 1);
	}

	private CountdownEvent last() {
		// Callers use this only when the newest event is a CountdownEvent; a RouteHistory in last
		// place would throw ClassCastException.
		return (CountdownEvent) events.get(events.size() - 1);
	}

	@Test
	public void countsDownAndRemindsTenMinutesBeforeTheEnd() throws Exception {
		// 2 h 30 min 10 s ahead. The extra 10 s keeps the first tick at 2 hours 30 minutes even
		// though some time passes before it.
		long end = System.currentTimeMillis() + (2 * 3600 + 30 * 60 + 10) * 1000L;
		ServiceController<CountdownService> service = start(end);
		Screens.await("a tick", () -> !events.isEmpty());
		assertEquals(2, last().hours);
		assertEquals(30, last().minutes);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
		assertEquals(end - 10 * 60 * 1000, reminder.getTriggerAtMs());
		// the alarm goes off: the reminder service shows the notification that reopens the countdown
		reminder.operation.send();
		Intent remind = shadowOf(app).getNextStartedService();
		// onHandleIntent is called directly, so the reminder runs on the test's thread before the
		// checks.
		Robolectric.buildService(NotificationService.class, remind).create().get().onHandleIntent(remind);
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals(CountDownActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
		// At least one RouteHistory event has been posted by this point.
		assertTrue(events.stream().anyMatch(e -> e instanceof RouteHistory));
		CountdownService.stopCountdown(app);
		service.destroy();
		// Stopping cancels the alarm and resets the stored end time to 0.
		assertNull(alarms.getNextScheduledAlarm());
		assertEquals(0, CountdownService.getEndTime(app));
	}

	@Test
	public void aCountdownStoppedAfterARestartCancelsItsReminder() {
		ServiceController<CountdownService> service = start(System.currentTimeMillis() + 3600 * 1000L);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertTrue(alarms.peekNextScheduledAlarm() != null);
		// a new process holds no alarm intent of its own
		CountdownService.alarmIntent = null;
		// stopCountdown must still cancel the reminder with the static intent gone.
		CountdownService.stopCountdown(app);
		service.destroy();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void theEndIsPostedAndStopsTheService() {
		// 300 ms ahead, so the end comes well within the wait.
		ServiceController<CountdownService> service = start(System.currentTimeMillis() + 300);
		Screens.await("the end", () -> !events.isEmpty() && last().finished);
		// The service stops itself at the end; stopCountdown is never called in this test.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertEquals(0, CountdownService.getEndTime(app));
	}
}
