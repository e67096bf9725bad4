/*
 * Opens the 4S enterprise services list from the service box and checks its rows, its title and
 * the web page that a row opens. It also opens the web page screen directly, without a URL, to
 * check that nothing is loaded then.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class NewServiceListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * Navigates from the home tab through the service box to the enterprise services list.
	 */
	private static NewServiceListActivity enterpriseServices(String user, String password) {
		MainTabActivity main = Screens.home(user, password);
		main.findViewById(R.id.home_box).performClick();
		ServiceForFriendActivity box = Screens.open(Screens.awaitStarted(main));
		box.findViewById(R.id.box_4s_enterprise).performClick();
		// The box's started intent is read at once, without waiting, so the tap must start the
		// list before performClick returns.
		return Screens.open(shadowOf(box).getNextStartedActivity());
	}

	@Test
	public void servicesOfTheStoredProvinceOpenTheirPage() {
		NewServiceListActivity list = enterpriseServices("13800000001", "123456");
		// The rows live in the list container's own ListView rather than one found by id.
		ListView rows = list.listContainer.getListView();
		// Beijing (province 11) has three 4S traffic-violation services
		Screens.await("the services", () -> rows.getAdapter().getCount() == 3);
		assertEquals("4S违章", ((TextView) list.findViewById(R.id.action_bar_title)).getText().toString());
		// Position 1 is the Haidian service; its title travels to the next screen as the "title"
		// extra.
		rows.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals("违章代办·海淀服务点", next.getStringExtra("title"));
		ServiceDetailWebActivity page = Screens.open(next);
		// The page loads the service's URL into the WebView, which the shadow records as the last
		// loaded URL.
		assertEquals("http://4s.example/wz/haidian.html", shadowOf((WebView) page.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl());
		// a service without a page opens with its title and loads nothing
		ServiceDetailWebActivity empty = Screens.open(new Intent(list, ServiceDetailWebActivity.class).putExtra("title", "违章代办"));
		assertEquals("违章代办", ((TextView) empty.findViewById(R.id.action_bar_title)).getText().toString());
		// With no URL extra, the WebView loads nothing and the shadow reports null.
		assertEquals(null, shadowOf((WebView) empty.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl());
	}
}
