/*
 * Robolectric test of the hub's message tab. A Peer for 13900000002 sends one chat message to the
 * signed-in 13800000001, and the tab must list it as one conversation beside the news banner.
 * Tapping the row must start ChatActivity for the peer's JID. Tapping banner page 0 must start
 * InsureWebActivity on the marquee page and have the backend count one click.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.box.InsureWebActivity;
import com.tordalia.client.Peer;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MainTimeMessageFragmentTest {
	private Peer peer;

	@After
	public void pause() {
		Screens.pauseAll();
		peer.close();
	}

	@Test
	public void listsMyConversationsUnderTheNewsBanner() throws Exception {
		peer = new Peer("13900000002");
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		Message hello = new Message("13800000001@dinaim", Message.Type.chat);
		hello.setBody("周末一起去兰州吗");
		// The message goes out before tab 1 is selected; the wait below covers its arrival through
		// the hub's connection.
		peer.connection.sendPacket(hello);
		hub.checkTab(1);
		MainTimeMessageFragment chats = (MainTimeMessageFragment) hub.getSupportFragmentManager().findFragmentByTag("message");
		ListView list = chats.getListView();
		Screens.await("the conversation", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
		// The row shows the peer's number followed by the count 1 for the single message it sent.
		assertEquals("13900000002 (1)", row.getText().toString());
		// The banner data loads separately from the list, hence its own wait.
		Screens.await("the news banner", () -> chats.marqueeInfo != null);
		assertEquals("车友会冬季自驾活动火热报名中", ((TextView) chats.getView().findViewById(R.id.marquee_text)).getText().toString());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent chat = Screens.awaitStarted(hub);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("13900000002@dinaim", chat.getDataString());

		chats.onPageIndex(0);
		Intent news = Screens.awaitStarted(hub);
		assertEquals(InsureWebActivity.class.getName(), news.getComponent().getClassName());
		assertTrue(news.getStringExtra("url").endsWith("/html/marquee.html"));
		// The click is reported to the backend on its own, so the test waits until exactly one
		// clickStatistics request has been received.
		Screens.await("the click counted", () -> StandInApplication.backend.received("clickStatistics") == 1);
	}
}
