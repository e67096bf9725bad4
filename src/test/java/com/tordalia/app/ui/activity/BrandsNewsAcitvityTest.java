/*
 * Tests the news list screen. It loads the signed-in user's store news, lets the user narrow it to
 * one brand through a dialog listing the brands, and opens a tapped item's detail screen with its
 * id as an extra. title reads an item's infoTitle straight from the list adapter rather than from
 * a row view.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.bean.ActivityInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class BrandsNewsAcitvityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	static String title(ListView list, int position) {
		return ((ActivityInfoBean.BrandsNews) list.getAdapter().getItem(position)).infoTitle;
	}

	@Test
	public void theStoresNewsFilteredByBrandOpenTheirDetail() {
		Screens.home("13800000001", "123456");
		BrandsNewsAcitvity news = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BrandsNewsAcitvity.class));
		ListView list = (ListView) news.findViewById(R.id.listview);
		// the car's store: its own news and the general ones, newest first
		Screens.await("the news", () -> list.getAdapter().getCount() == 3);
		assertEquals("新款速腾上市", title(list, 0));
		assertEquals("爱车PK赛", title(list, 1));
		assertEquals(View.VISIBLE, news.findViewById(R.id.scope_layout).getVisibility());

		news.findViewById(R.id.action_btn).performClick();
		// The brand list sits in the latest dialog, which the action button opens. It fills
		// asynchronously, hence the wait for all seven rows.
		ListView brands = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		Screens.await("the brands", () -> brands.getAdapter().getCount() == 7);
		// Picking row 5 retitles the screen synchronously but reloads the list asynchronously, so
		// the title is asserted at once while the filtered count is awaited.
		brands.performItemClick(null, 5, 5);
		assertEquals("丰田", ((TextView) news.findViewById(R.id.activity_title_content)).getText().toString());
		Screens.await("the news of the brand", () -> list.getAdapter().getCount() == 2);
		assertEquals("爱车PK赛", title(list, 0));

		list.performItemClick(null, 0, 0);
		// The tapped item's detail is checked only as the intent it starts; the detail screen
		// itself is never opened here.
		Intent detail = shadowOf(news).getNextStartedActivity();
		assertEquals(ActivityInfoDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("newsId"));
	}
}
