/*
 * Covers the user search reached from the contacts tab. A keyword searches by region unless the
 * username button is checked, and a result row opens CarFriendInfoActivity for that user's jid. An
 * empty keyword is turned away with a toast before any request is sent. open is shared with
 * CarFriendInfoActivityTest.
 */
package com.tordalia.client.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ChatRosterSearchActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The contacts tab's search button opens the search. */
	static ChatRosterSearchActivity open() {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		hub.checkTab(2);
		// The chat action bar's third child groups the right-hand buttons, and its first button is
		// the search.
		ViewGroup right = (ViewGroup) hub.getChatActionBar().getChildAt(2);
		right.getChildAt(0).performClick();
		return Screens.open(Screens.awaitStarted(hub));
	}

	@Test
	public void usersOfARegionOrByNameOpenTheirCards() {
		ChatRosterSearchActivity search = open();
		((EditText) search.findViewById(R.id.chat_roster_search_keyword)).setText("甘肃");
		search.findViewById(R.id.chat_roster_search_button).performClick();
		Screens.await("the region's users", () -> search.loadFinished);
		assertEquals(2, search.resultAdapter.getCount());

		((RadioButton) search.findViewById(R.id.searchByUsername)).setChecked(true);
		((EditText) search.findViewById(R.id.chat_roster_search_keyword)).setText("王师");
		// The flag is still true from the first search, so it is reset before the click; otherwise
		// the wait would pass at once.
		search.loadFinished = false;
		search.findViewById(R.id.chat_roster_search_button).performClick();
		Screens.await("the named user", () -> search.loadFinished);
		assertEquals(1, search.resultAdapter.getCount());
		ListView results = search.findViewById(R.id.chat_roster_search_result_list);
		View row = results.getAdapter().getView(0, null, results);
		results.performItemClick(row, 0, 0);
		Intent card = Screens.awaitStarted(search);
		assertEquals(CarFriendInfoActivity.class.getName(), card.getComponent().getClassName());
		// The card receives the user through the "jid" extra.
		assertEquals("13600000004@dinaim", card.getStringExtra("jid"));
	}

	@Test
	public void anEmptySearchIsRefused() {
		ChatRosterSearchActivity search = open();
		search.findViewById(R.id.chat_roster_search_button).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		// The backend counted no userSearch request, so the refusal happens before any network
		// call.
		assertEquals(0, StandInApplication.backend.received("userSearch"));
	}
}
