/*
 * Follows a user found by name search onto their card and sends a friend request from it. The card
 * must show the profile fields. The text typed in the confirm dialog must travel as the status of
 * the subscribe presence the peer receives. The peer's subscribed reply must then make the user a
 * stored contact.
 */
package com.tordalia.client.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.client.Peer;
import com.tordalia.client.data.FriendStore;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.jivesoftware.smack.packet.Presence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CarFriendInfoActivityTest {
	private Peer peer;

	@After
	public void pause() {
		Screens.pauseAll();
		peer.close();
	}

	@Test
	public void aUsersCardAsksToBeAFriendWithAMessage() throws Exception {
		peer = new Peer("13900000002");
		// open signs in and reaches the search through the contacts tab; the peer is already
		// online by then.
		ChatRosterSearchActivity search = ChatRosterSearchActivityTest.open();
		((RadioButton) search.findViewById(R.id.searchByUsername)).setChecked(true);
		((EditText) search.findViewById(R.id.chat_roster_search_keyword)).setText("李");
		search.findViewById(R.id.chat_roster_search_button).performClick();
		Screens.await("the user", () -> search.resultAdapter.getCount() == 1);
		ListView results = search.findViewById(R.id.chat_roster_search_result_list);
		// performItemClick needs a row view, so the adapter builds the view for position 0 just
		// for the click.
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		CarFriendInfoActivity card = Screens.open(Screens.awaitStarted(search));
		assertEquals("李女士", ((TextView) card.findViewById(R.id.tvCarFriendNickname)).getText().toString());
		assertEquals("女", ((TextView) card.findViewById(R.id.tvCarFriendGender)).getText().toString());
		assertEquals("周末自驾游", ((TextView) card.findViewById(R.id.tvCarFriendSignature)).getText().toString());
		assertEquals("暂无车辆信息", ((TextView) card.findViewById(R.id.tvCarFriendPlate)).getText().toString());

		// she asks to be asked: the request carries a message
		Screens.await("the chat service", () -> card.remarkSaver != null);
		card.findViewById(R.id.btnAddOrDelete).performClick();
		// The latest dialog is the confirm box the add button opened, and its text field holds the
		// request message.
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.getContentView().findViewById(R.id.usernameTxt)).setText("我是张先生");
		dialog.getConfirmButton().performClick();
		Presence request = peer.awaitPresence(Presence.Type.subscribe);
		assertEquals("我是张先生", request.getStatus());

		// Replying subscribed to the request's sender completes the subscription on the app's
		// side.
		peer.send(request.getFrom(), Presence.Type.subscribed, null);
		Screens.await("her among my contacts", () -> FriendStore.isContact(card, "13900000002@dinaim"));
	}
}
