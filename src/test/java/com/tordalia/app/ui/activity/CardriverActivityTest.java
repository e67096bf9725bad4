/*
 * Opens the driver-point list directly after signing in. It checks that the three points are
 * ordered by distance from the phone, fill a single page, and that the empty view stays hidden.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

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

@RunWith(AppTestRunner.class)
public class CardriverActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void listsTheDriverPointsNearestFirst() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		CardriverActivity drivers = Screens.open(new Intent(main, CardriverActivity.class));
		ListView list = (ListView) drivers.findViewById(R.id.sosdept_list);
		// The points load asynchronously, so the list count of three is awaited before any row is
		// read.
		Screens.await("the driver points", () -> list.getAdapter().getCount() == 3);
		// the phone is in the west, so the Haidian point is the nearest
		assertEquals("安心代驾海淀站", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.sub_title)).getText().toString());
		// A single page holds all three points, so the pager text reads page 1 of 1.
		assertEquals("第1页/共1页", ((TextView) drivers.findViewById(R.id.page)).getText().toString());
		assertEquals(View.GONE, drivers.findViewById(R.id.empty).getVisibility());
	}
}
