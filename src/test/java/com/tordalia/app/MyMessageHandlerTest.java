/*
 * Tests how the app handles pushes that arrive while it runs. An untapped notification raises the
 * unread counts, a custom message appears as a toast, and custom navigation messages drive the
 * stored task state and the FlagState event. Each test drives the app through Screens, and
 * pauseAll runs after each one so that no screen or service carries over into the next.
 */
package com.tordalia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tordalia.app.event.FlagState;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.activity.MessageTypeActivity;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class MyMessageHandlerTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void aPushUpdatesTheUnreadCountsTheHomeBadgeAndTheOpenCategories() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		TextView badge = (TextView) main.findViewById(R.id.home_msg_count);
		// The badge is first awaited at 11, so the later wait for 12 sees only this push's effect.
		Screens.await("the unread count", () -> "11".equals(badge.getText().toString()));
		main.findViewById(R.id.home_msg).performClick();
		MessageTypeActivity categories = Screens.open(Screens.awaitStarted(main));
		// Posts one more message for the user on StandInApplication.backend and delivers it as an
		// untapped notification while the category screen is open.
		Map<String, String> push = StandInApplication.backend.store.messages.post("13800000001", "12", "5001", "京A12345超速行驶", null);
		Screens.push(push, false);
		Screens.await("the new count", () -> "12".equals(badge.getText().toString()));
		assertEquals(1, MessageTypes.CHAOSU.getBadgeCount());
		assertEquals(5, MessageTypes.DIANHUO.getBadgeCount());
		assertEquals(12, MyApplication.getUnreadCount());
	}

	@Test
	public void aCustomMessageShowsItsText() {
		// Delivered with no screen open; its text appears as the latest toast.
		Screens.pushCustom(StandInApplication.backend.store.messages.post("13800000001", "18", null, "周末试驾会报名开始", ""));
		assertEquals("周末试驾会报名开始", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theOtherSideOpensThenClosesTheNavigationTask() {
		// this user has sent navigation task T9 to user 1002
		TripPreferences.getDefaultPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("taskId", "T9").putString("receuserid", "1002").putString("currentStatus", "0").commit();
		// Registered by hand so that the test sees the FlagState events the app posts. It is
		// unregistered in finally because the bus is shared across tests.
		NavigationScreen listener = new NavigationScreen();
		EventBus.getDefault().register(listener);
		try {
			Screens.pushCustom(navigation("51", "对方已开启导航"));
			assertEquals("1", MyApplication.getPreferenceStore().status);
			assertEquals("对方已开启导航", MyApplication.getPreferenceStore().stateWord);
			assertTrue(listener.state.enabled);
			Screens.pushCustom(navigation("52", "对方已关闭导航"));
			assertEquals("2", MyApplication.getPreferenceStore().status);
			assertFalse(listener.state.enabled);
			// a closed task is not opened again
			Screens.pushCustom(navigation("51", "对方已开启导航"));
			assertEquals("2", MyApplication.getPreferenceStore().status);
		} finally {
			EventBus.getDefault().unregister(listener);
		}
	}

	/** Where the navigation screen hears the task's state. */
	public static class NavigationScreen {
		FlagState state;

		public void onEvent(FlagState state) {
			this.state = state;
		}
	}

	/**
	 * Builds a custom navigation message for task T9, addressed to user 1002, to match what the
	 * preferences set at the start of the test hold.
	 */
	private static Map<String, String> navigation(String msgType, String msg) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("msgType", msgType);
		fields.put("msg", msg);
		fields.put("recvUserId", "1002");
		fields.put("relationId", "T9");
		return fields;
	}
}
