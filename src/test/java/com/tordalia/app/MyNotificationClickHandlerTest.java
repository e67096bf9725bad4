/*
 * Drives notification taps through Screens.push and checks which activity each push type starts,
 * by reading the application's next started intent. Each call to tap consumes one started intent,
 * so a null result means that push opened nothing.
 */
package com.tordalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordalia.app.ui.activity.InsureSOSMapActivity;
import com.tordalia.app.ui.activity.MessageListActivity;
import com.tordalia.app.ui.activity.NavigationReceiveActivity;
import com.tordalia.app.ui.activity.SosPositionListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs under the project's Robolectric runner; pause sends every open screen through
 * Screens.pauseAll after each test.
 */
@RunWith(AppTestRunner.class)
public class MyNotificationClickHandlerTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The user taps a push of this type; the screen it opens, or null. */
	private static Intent tap(String msgType, String recvUserId) {
		// Every push carries relationId "T7", so screens that forward it can be checked against
		// that value.
		Map<String, String> push = new HashMap<String, String>();
		push.put("msgType", msgType);
		push.put("relationId", "T7");
		push.put("recvUserId", recvUserId);
		Screens.push(push, true);
		// The Robolectric shadow hands back and removes the oldest unread started intent, or null
		// when none was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aTappedPushOpensItsScreen() {
		// Pushes addressed to 1001 open screens and those to 1002 or null do not, so 1001 is the
		// recipient that matches this sign-in.
		Screens.signIn("13800000001", "123456");
		assertEquals(SosPositionListActivity.class.getName(), tap("31", "1001").getComponent().getClassName());
		assertEquals(InsureSOSMapActivity.class.getName(), tap("32", "1001").getComponent().getClassName());
		// Type "50" is the only type checked for forwarding relationId to its screen.
		Intent navigation = tap("50", "1001");
		assertEquals(NavigationReceiveActivity.class.getName(), navigation.getComponent().getClassName());
		assertEquals("T7", navigation.getStringExtra("relationId"));
		// another user's navigation request opens nothing
		assertNull(tap("50", "1002"));
		assertNull(tap("50", null));
		// Type "1" falls through to the message list.
		Intent others = tap("1", "1001");
		assertEquals(MessageListActivity.class.getName(), others.getComponent().getClassName());
		MessageListActivity list = Screens.open(others);
		// The list fills asynchronously, so the test waits until the adapter reports two entries.
		Screens.await("the fault messages", () -> ((android.widget.ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == 2);
		// a push without a type opens the message list too
		MessageListActivity untyped = Screens.open(tap(null, "1001"));
		// The untyped push opens a list whose rows have no item click listener.
		assertNull(((android.widget.ListView) untyped.findViewById(R.id.listView)).getOnItemClickListener());
	}
}
