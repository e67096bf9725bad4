/*
 * Tests the message list of one category. The list is reached either from the categories screen or
 * directly by an Intent that carries msgType, as a tapped push does. The tests cover marking
 * messages read, deleting one message and then clearing all, opening an alarm's video or a
 * navigation request, loading the next page at the end of the list, and the footer of an empty
 * category. The backend's store is used to seed messages before a list opens and to count what the
 * server kept afterwards.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MessageListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Signs in, opens the categories from the home tab, taps one and waits for its first page. */
	private static MessageListActivity open(MessageTypes type) {
		// The row tapped is type.ordinal(), so the enum's order must match the row order of the
		// categories list.
		MessageTypeActivity categories = MessageTypeActivityTest.categories(Screens.home("13800000001", "123456"));
		((ListView) categories.findViewById(R.id.listView)).performItemClick(null, type.ordinal(), type.ordinal());
		return firstPage(Screens.awaitStarted(categories));
	}

	/** Signs in and opens a category's list, as a tapped push of its type does. */
	private static MessageListActivity signedIn(MessageTypes type) {
		// The msgType extra is the type's numeric code, given as a string, not its ordinal.
		Screens.signIn("13800000001", "123456");
		return firstPage(new Intent(MyApplication.appContext, MessageListActivity.class).putExtra("msgType", String.valueOf(type.getType())));
	}

	/**
	 * Waits for loadFinished, so callers can read the adapter's count straight after this returns.
	 */
	private static MessageListActivity firstPage(Intent intent) {
		MessageListActivity list = Screens.open(intent);
		Screens.await("the first page", () -> list.loadFinished);
		return list;
	}

	/**
	 * Counts the account's messages with this msgType that the server still holds, comparing codes
	 * as strings. The result is 0 when none are left.
	 */
	private static int kept(String msgType) {
		int n = 0;
		for (JsonElement m : StandInApplication.backend.store.user("13800000001").getAsJsonArray("messages")) {
			n += msgType.equals(m.getAsJsonObject().get("msgType").getAsString()) ? 1 : 0;
		}
		return n;
	}

	/**
	 * The latest dialog must be a ConfirmDialog. Any other dialog makes the cast throw
	 * ClassCastException.
	 */
	private static void confirm() {
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
	}

	@Test
	public void readingACategoryShowsItsMessagesAndMarksThemRead() {
		MessageListActivity list = open(MessageTypes.DIANHUO);
		assertEquals("点火提醒", list.mActionBar.getTitleView().getText().toString());
		assertEquals(5, list.adapter.getCount());
		assertEquals("2026-12-14 07:40:12", list.adapter.getMessage(0).time);
		// Opening the category sets that type's unread count on the server to 0.
		assertEquals(0, StandInApplication.backend.store.user("13800000001").getAsJsonObject("unread").get("17").getAsInt());
		// The category's 5 unread messages are subtracted from the total of 11, which leaves 6.
		assertEquals(6, MyApplication.getUnreadCount());
	}

	@Test
	public void oneMessageIsDeletedThenAllAreCleared() {
		MessageListActivity list = signedIn(MessageTypes.GUZHANG);
		ListView view = (ListView) list.findViewById(R.id.listView);
		// The long-click listener is called directly with a null view, so only the position 0
		// matters to it.
		view.getOnItemLongClickListener().onItemLongClick(view, null, 0, 0);
		confirm();
		Screens.await("the deleted message", () -> list.adapter.getCount() == 1);
		// The category had two messages, so after row 0 is deleted the one with recUid M105
		// remains, and the server keeps one message of type "1".
		assertEquals("M105", list.adapter.getMessage(0).recUid);
		assertEquals(1, kept("1"));
		// The bottom button clears the whole category, and it also waits for confirmation.
		list.mActionBar.getBottomButton().performClick();
		confirm();
		Screens.await("the cleared list", () -> list.adapter.getCount() == 0);
		assertEquals(0, kept("1"));
	}

	@Test
	public void anAlarmOpensItsVideo() {
		MessageListActivity list = signedIn(MessageTypes.PENGZHANG);
		((ListView) list.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		Intent video = Screens.awaitStarted(list);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("video/mp4", video.getType());
		// The expected URL is built by the backend's url method, so the test does not depend on
		// the server's host.
		assertEquals(StandInApplication.backend.url("/files/alarm_V5001001.mp4"), video.getDataString());
	}

	@Test
	public void aNavigationRequestOpensItsScreen() {
		// The posted message carries relation id T42, which the tapped row must pass on to
		// NavigationReceiveActivity.
		StandInApplication.backend.store.messages.post("13800000001", "50", null, "李女士请求导航到您的位置", "T42");
		MessageListActivity list = signedIn(MessageTypes.YAOYAONAVIGATION);
		((ListView) list.findViewById(R.id.listView)).performItemClick(null, 0, 0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(NavigationReceiveActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("T42", next.getStringExtra("relationId"));
	}

	@Test
	public void theNextPageLoadsAtTheEndOfTheList() {
		// Twenty posts added to the five existing ignition messages give 25. The first page shows
		// 20 of them, so selecting row 19, the last one shown, must load the remaining 5.
		for (int i = 0; i < 20; i++) {
			StandInApplication.backend.store.messages.post("13800000001", "17", "5001", "点火 " + i, null);
		}
		MessageListActivity list = signedIn(MessageTypes.DIANHUO);
		assertEquals(20, list.adapter.getCount());
		ListView view = (ListView) list.findViewById(R.id.listView);
		view.setSelection(19);
		Screens.await("the second page", () -> list.adapter.getCount() == 25);
		// pageNo is 1 after the second page, so pages count from 0.
		assertEquals(1, list.pageNo);
	}

	@Test
	public void anEmptyCategorySaysSo() {
		// CHAOSU has no messages, so the first page is empty and the footer says there are no
		// more.
		MessageListActivity list = signedIn(MessageTypes.CHAOSU);
		assertEquals(0, list.adapter.getCount());
		assertTrue(((TextView) list.footView.findViewById(R.id.error_text)).getText().toString().contains("没有更多消息了"));
	}
}
