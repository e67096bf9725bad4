/*
 * Checks the message categories screen reached from the home tab. Each category's badge must show
 * its unread count, and the bottom button must work as an edit-and-save toggle for the current
 * car's per-type reminder switches, which are saved to the server. Badges and switches are read by
 * building a fresh row view from pAdapter at the category's ordinal. Without a car the switches
 * must not load.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MessageTypeActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Presses the home tab's message button and opens the categories. */
	static MessageTypeActivity categories(MainTabActivity main) {
		// The home tab's message button starts the categories screen. That Intent is awaited and
		// then opened.
		main.findViewById(R.id.home_msg).performClick();
		return Screens.open(Screens.awaitStarted(main));
	}

	/** The unread badge of a category, "" when it shows none. */
	static String badge(MessageTypeActivity screen, MessageTypes type) {
		// A fresh row view built by the adapter works even for rows that are not laid out on
		// screen. A badge that is GONE or INVISIBLE counts as none.
		Button badge = (Button) screen.pAdapter.getView(type.ordinal(), null, null).findViewById(R.id.badge);
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
	}

	private static ToggleButton toggle(MessageTypeActivity screen, MessageTypes type) {
		return (ToggleButton) screen.pAdapter.getView(type.ordinal(), null, null).findViewById(R.id.pinned_toggle);
	}

	@Test
	public void categoriesShowUnreadCountsAndTheCarsSwitchesAreSaved() {
		MessageTypeActivity screen = categories(Screens.home("13800000001", "123456"));
		assertEquals("5", badge(screen, MessageTypes.DIANHUO));
		assertEquals("2", badge(screen, MessageTypes.GUZHANG));
		// PENGZHANG has no unread messages, so its badge is hidden.
		assertEquals("", badge(screen, MessageTypes.PENGZHANG));
		Button edit = screen.mActionBar.getBottomButton();
		// The first press enters edit mode and fetches the car's switches, a later press saves
		// them, and the press after that edits again.
		edit.performClick();
		Screens.await("the car's switches", () -> toggle(screen, MessageTypes.GUZHANG).getVisibility() == View.VISIBLE);
		assertTrue(toggle(screen, MessageTypes.GUZHANG).isChecked());
		// Turns the fault reminder off for the current car, 5001, before the save.
		toggle(screen, MessageTypes.GUZHANG).performClick();
		edit.performClick();
		Screens.await("the saved switches", () -> screen.getString(R.string.modify_successful).equals(ShadowToast.getTextOfLatestToast()));
		// the server now sends this car no fault messages, ignitions still
		assertNull(StandInApplication.backend.store.messages.post("13800000001", "1", "5001", "故障", null));
		// A post that the server accepts returns non-null, so this shows the ignition switch
		// stayed on.
		assertNotNull(StandInApplication.backend.store.messages.post("13800000001", "17", "5001", "点火", null));
		edit.performClick();
		Screens.await("the switches again", () -> toggle(screen, MessageTypes.GUZHANG).getVisibility() == View.VISIBLE);
		assertFalse(toggle(screen, MessageTypes.GUZHANG).isChecked());
		assertTrue(toggle(screen, MessageTypes.DIANHUO).isChecked());
		// saved unchanged: no request
		edit.performClick();
		// Two saves were made, but only the one with a change reached the server, so
		// switchMsgRemind was received once.
		assertEquals(1, StandInApplication.backend.received("switchMsgRemind"));
		// Saving ends edit mode, so the switches are hidden again.
		assertEquals(View.GONE, toggle(screen, MessageTypes.DIANHUO).getVisibility());
	}

	@Test
	public void withoutACarNoSwitchesAreShown() {
		// This account has no cars. The wait ends once the car list request was answered and no
		// car was made current.
		MainTabActivity main = Screens.open(Screens.signIn("13900000002", "654321"));
		Screens.await("the empty car list", () -> StandInApplication.backend.received("availableObjList") > 0 && MyApplication.getCurrentCar() == null);
		MessageTypeActivity screen = categories(main);
		screen.mActionBar.getBottomButton().performClick();
		// Without a current car the edit button shows the refresh_Data toast and never asks the
		// server for the switches.
		assertEquals(screen.getString(R.string.refresh_Data), ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandInApplication.backend.received("getMsgRemind"));
	}
}
