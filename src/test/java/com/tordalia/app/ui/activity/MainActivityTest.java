package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	private static MainActivity open() {
		MainActivity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		assertEquals(SplashActivity.class.getName(), Screens.awaitStarted(main).getComponent().getClassName());
		return main;
	}

	@Test
	public void theMenuShowsTheHomePageWithItsNews() {
		Screens.home("13800000001", "123456");
		MainActivity main = open();
		ListView menu = (ListView) main.findViewById(R.id.list_item);
		assertEquals(10, menu.getAdapter().getCount());
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		HomePageActivity home = (HomePageActivity) main.getLocalActivityManager().getActivity(HomePageActivity.class.getName());
		TextView score = (TextView) home.findViewById(R.id.home_score);
		Screens.await("the home data", () -> !"--".equals(score.getText().toString()) && score.getText().length() > 0);
		assertTrue(((TextView) home.findViewById(R.id.home_rest)).getText().length() > 0);
		assertEquals(View.GONE, home.findViewById(R.id.home_login).getVisibility());

		// the carousel loops: the last item, the items, then the first
		ActivityInfoDetailsActivityTest.tapAd(home, 2);
		Intent detail = Screens.awaitStarted(main);
		assertEquals(ActivityInfoDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", detail.getStringExtra("newsId"));
	}

	@Test
	public void aCarPageIsRefusedWithoutACar() {
		Screens.open(Screens.signIn("13900000002", "654321"));
		MainActivity main = open();
		ListView menu = (ListView) main.findViewById(R.id.list_item);
		menu.performItemClick(menu.getChildAt(4), 4, 4);
		assertTrue(ShadowToast.showedToast(main.getString(R.string.no_permission_for_opt_res)));
		assertEquals(0, menu.getCheckedItemPosition());
		menu.performItemClick(menu.getChildAt(7), 7, 7);
		assertEquals(7, menu.getCheckedItemPosition());
		assertTrue(main.getLocalActivityManager().getActivity(PeccQueryActivity.class.getName()) != null);
	}
}
