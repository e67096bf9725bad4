/*
 * Signs in, opens the car-rental list for the user's city, and follows one listing into its detail
 * screen. List rows and detail rows are built straight from their adapters and read by position.
 * The indexes used here therefore follow the order in which the screens lay out their cars and
 * detail fields.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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

@RunWith(AppTestRunner.class)
public class RentCarActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void readsARentalCarOfTheUsersCity() {
		Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "123456"));
		RentCarActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RentCarActivity.class));
		// The signed-in user is in Beijing, whose listing has three cars. The wait ends only when
		// all three are in the adapter.
		Screens.await("the Beijing cars", () -> screen.adapter.getItems().size() == 3);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		assertEquals("1.4T", text(list.getAdapter().getView(0, null, list), R.id.rent_car_gearbox));
		assertEquals("1.6L", text(list.getAdapter().getView(1, null, list), R.id.rent_car_gearbox));
		assertEquals("日租：198元/天", text(list.getAdapter().getView(1, null, list), R.id.rent_car_rate));
		// Tapping row 1 opens the detail screen for that car, titled 丰田 卡罗拉 in titleTV.
		list.performItemClick(null, 1, 1);
		RentCarDetailActivity detail = Screens.open(Screens.awaitStarted(screen));
		assertEquals("丰田 卡罗拉", text(detail.getWindow().getDecorView(), R.id.titleTV));
		ListView rows = (ListView) detail.findViewById(R.id.listView);
		// The detail rows arrive after the screen opens. Row 0 carries the rate as 198元, row 4 the
		// gearbox and row 10 the value 均可. A single picture gives the pager a count of 1.
		Screens.await("the car's detail", () -> "198元".equals(text(rows.getAdapter().getView(0, null, rows), R.id.value)));
		assertEquals("自动", text(rows.getAdapter().getView(4, null, rows), R.id.value));
		assertEquals("均可", text(rows.getAdapter().getView(10, null, rows), R.id.value));
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.pictureView)).getAdapter().getCount());
	}
}
