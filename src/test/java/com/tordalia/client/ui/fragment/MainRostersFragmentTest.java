/*
 * Makes the peer a contact through the hub's service client and checks two things. The roster
 * fragment on the third tab must list the contact under the name given when adding. Tapping the
 * row must start ChatActivity for that jid.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.client.Peer;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.jivesoftware.smack.packet.Presence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class MainRostersFragmentTest {
	private Peer peer;

	@After
	public void pause() {
		Screens.pauseAll();
		peer.close();
	}

	@Test
	public void listsMyContactsAndOpensAChat() throws Exception {
		peer = new Peer("13600000004");
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		// The list must show the name passed here.
		hub.serviceClient.addContactToGroup("13600000004@dinaim", "老王", null);
		// Adding sends a subscribe presence, and the peer grants it so the contact enters the
		// roster.
		peer.send(peer.awaitPresence(Presence.Type.subscribe).getFrom(), Presence.Type.subscribed, null);
		hub.checkTab(2);
		MainRostersFragment contacts = (MainRostersFragment) hub.getSupportFragmentManager().findFragmentByTag("roster");
		ListView list = contacts.getView().findViewById(R.id.list);
		// The wait checks for a missing adapter as well as the count, since the list may not have
		// one yet.
		Screens.await("the contact", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		TextView name = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
		assertEquals("老王", name.getText().toString());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent chat = Screens.awaitStarted(hub);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat receives the jid as the intent's data, not as an extra.
		assertEquals("13600000004@dinaim", chat.getDataString());
	}
}
