package com.tordalia.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.MessageListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class MessageServiceTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void theServicePollsTheUnreadMessagesAndATappedNotificationOpensThem() throws Exception {
		Screens.signIn("13800000001", "123456");
		// Polled, because the push id reaches the server only some time after the sign-in.
		Screens.await("the push token on the server", () -> StandInApplication.backend.store.user("13800000001").has("pushId"));
		// Posted with type 12, the value that the opened list must carry as msgType.
		StandInApplication.backend.store.messages.post("13800000001", "12", "5001", "京A12345超速行驶", null);
		Context app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
		// the eleven unread messages of the stand-in and the new one
		Screens.await("the notifications", () -> notifications.size() == 12);
		assertEquals(12, MyApplication.getUnreadCount());
		Notification overspeed = null;
		for (Notification n : notifications.getAllNotifications()) {
			// Keeps the notification whose text matches the new message; if none matches it stays
			// null, and the send below throws.
			overspeed = "京A12345超速行驶".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))) ? n : overspeed;
		}
		overspeed.contentIntent.send();
		Intent[] opened = new Intent[1];
		// A one-element array lets the lambda keep the intent it finds.
		Screens.await("the message list", () -> (opened[0] = shadowOf((Application) app).getNextStartedActivity()) != null);
		assertEquals(MessageListActivity.class.getName(), opened[0].getComponent().getClassName());
		assertEquals("12", opened[0].getStringExtra("msgType"));
	}
}
