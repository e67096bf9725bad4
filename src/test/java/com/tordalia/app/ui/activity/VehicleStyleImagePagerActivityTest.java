/*
 * Opens the series photo gallery from the style list and checks that its current/total counter
 * follows the ViewPager's page.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class VehicleStyleImagePagerActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void pagesThroughTheSeriesPhotos() {
		VehicleStyleListActivity styles = VehicleTypeListActivityTest.styles(VehicleTypeListActivityTest.brands());
		styles.findViewById(R.id.layout_series_pic).performClick();
		VehicleStyleImagePagerActivity gallery = Screens.open(Screens.awaitStarted(styles));
		TextView count = (TextView) gallery.findViewById(R.id.count);
		// The counter reads 1/24 only once the photos are loaded, so this wait also fixes the
		// total at 24.
		Screens.await("the photos", () -> "1/24".equals(count.getText().toString()));
		((ViewPager) gallery.findViewById(R.id.view_pager)).setCurrentItem(2);
		// Page index 2 is the third photo, so the one-based counter shows 3/24.
		assertEquals("3/24", count.getText().toString());
	}
}
