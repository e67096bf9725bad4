/*
 * Opens the nearby list from the chat hub's action bar and checks which users it loads and in what
 * order. It then applies the filter from the action bar's popup and checks that the list shrinks
 * to the one matching user.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MainNearByFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void listsUsersNearestFirstAndFiltersByGender() {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		// The action bar's first child opens the nearby list, which is added under the tag
		// "neabyList".
		hub.getChatActionBar().getChildAt(0).performClick();
		Screens.await("the nearby list", () -> hub.getSupportFragmentManager().findFragmentByTag("neabyList") != null);
		MainNearByFragment near = (MainNearByFragment) hub.getSupportFragmentManager().findFragmentByTag("neabyList");
		// Three users load; the second and third are checked by user name and by the nickname on
		// their cards.
		Screens.await("the nearby users", () -> near.users.size() == 3);
		assertEquals("13600000004", near.users.get(1).userName);
		assertEquals("王师傅", near.users.get(1).getCard().getNickName());
		assertEquals("李女士", near.users.get(2).getCard().getNickName());

		((CheckBox) ((ViewGroup) hub.getChatActionBar().getChildAt(2)).getChildAt(1)).setChecked(true);
		View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((RadioButton) filter.findViewById(R.id.button_chat_filter_all)).setChecked(true);
		filter.findViewById(R.id.button_confirm).performClick();
		// The same list object is refilled, so the held reference shows the filtered result.
		Screens.await("the women nearby", () -> near.users.size() == 1);
		assertEquals("13900000002", near.users.get(0).userName);
	}
}
