/*
 * Tests the older MainActivity container. open() signs in through Screens, opens MainActivity,
 * runs the SplashActivity it starts, checks that the splash returned autoLogin true and hands that
 * result back. The home page is then looked up in the LocalActivityManager under its class name,
 * and the test drives its news carousel, an ad tap and the rescue button. A second test checks the
 * side menu's pages and the home report button for an account without a car.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.prefs.AppDatabase;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Opens the older main screen, whose splash signs the saved account in and hands back to it. */
	private static MainActivity open(String user, String password) {
		Screens.signIn(user, password);
		MainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		Intent started = Screens.awaitStarted(main);
		SplashActivity splash = Screens.open(started, main);
		Screens.await("the splash's sign-in", splash::isFinishing);
		assertTrue(shadowOf(splash).getResultIntent().getBooleanExtra("autoLogin", false));
		// The splash's result is delivered to MainActivity for the intent it started, so
		// MainActivity carries on as after a real splash.
		Screens.returnResult(main, started, splash);
		return main;
	}

	@Test
	public void theSplashSignsInAndTheHomePageTurnsItsNews() {
		MainActivity main = open("13800000001", "123456");
		// the server's pictures turn every 5 s: 1 s here
		AppDatabase.getPreferences(main).edit().putString("picShowInterval", "1").commit();
		MyApplication.getDatabase().refresh();

		HomePageActivity home = (HomePageActivity) main.getLocalActivityManager().getActivity(HomePageActivity.class.getName());
		TextView score = (TextView) home.findViewById(R.id.home_score);
		// A score of -- or an empty one means the home data has not arrived yet.
		Screens.await("the home data", () -> !"--".equals(score.getText().toString()) && score.getText().length() > 0);
		assertTrue(((TextView) home.findViewById(R.id.home_rest)).getText().length() > 0);
		assertEquals(View.GONE, home.findViewById(R.id.home_login).getVisibility());
		// the carousel loops (the last item, the items, then the first), begins at the first item and turns
		ViewPager news = (ViewPager) home.findViewById(R.id.home_ad_pager);
		// Page 0 repeats the last item, so the first real item is page 1 and the next turn reaches
		// 2.
		Screens.await("the first news", () -> news.getCurrentItem() == 1);
		Screens.await("the next news", () -> news.getCurrentItem() == 2);
		// Tapping page 2, the second news item, opens its detail with newsId 102.
		ActivityInfoDetailsActivityTest.tapAd(home, 2);
		Intent detail = Screens.awaitStarted(main);
		assertEquals(ActivityInfoDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("newsId"));
		// past the page that repeats the first item, the pages go on from the first
		int last = news.getAdapter().getCount() - 1;
		// last is the page that repeats the first item; after it the pager goes back to the real
		// pages, so the current item drops to 2 or below.
		Screens.await("the repeated first news", () -> news.getCurrentItem() == last);
		Screens.await("the news from the first again", () -> news.getCurrentItem() <= 2);

		home.findViewById(R.id.home_rescue).performClick();
		assertEquals(SosPositionListActivity.class.getName(), Screens.awaitStarted(main).getComponent().getClassName());
	}

	@Test
	public void aCarPageIsRefusedWithoutACar() {
		MainActivity main = open("13900000002", "654321");
		ListView menu = (ListView) main.findViewById(R.id.list_item);
		// The menu has 10 entries; entry 4 is refused with a toast for this carless account, and
		// the checked entry stays 0.
		assertEquals(10, menu.getAdapter().getCount());
		menu.performItemClick(menu.getChildAt(4), 4, 4);
		assertTrue(ShadowToast.showedToast(main.getString(R.string.no_permission_for_opt_res)));
		assertEquals(0, menu.getCheckedItemPosition());
		HomePageActivity home = (HomePageActivity) main.getLocalActivityManager().getActivity(HomePageActivity.class.getName());
		home.findViewById(R.id.home_insure).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		assertEquals(CarAddActivity.class.getName(), Screens.awaitStarted(main).getComponent().getClassName());
		// Entry 7 opens for the same account: it becomes checked and PeccQueryActivity is started
		// inside the LocalActivityManager.
		menu.performItemClick(menu.getChildAt(7), 7, 7);
		assertEquals(7, menu.getCheckedItemPosition());
		assertTrue(main.getLocalActivityManager().getActivity(PeccQueryActivity.class.getName()) != null);
	}
}
