/*
 * Tests the car-location map and the monthly fuel screen it opens. One trip is put on the car in
 * StandInApplication.backend's store, then the fuel screen's month figures are checked before and
 * after stepping back a month. text reads a TextView's text as a String.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CarFormeMapActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void showsMyCarAndItsFuelPerHundredKilometresByMonth() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// this month the car drove once: 50 km on 4 litres
		StandInApplication.backend.store.setCar("5001", "{\"trips\": [{\"daysAgo\": 0, \"at\": \"00:10\", \"mileage\": 50, \"fuel\": 4, \"fuelCost\": 30.4,"
				+ " \"minutes\": 60, \"from\": \"北京市东城区\", \"to\": \"北京市朝阳区\", \"track\": [[116.40, 39.90], [116.50, 39.95]], \"behaviors\": []}]}");
		CarFormeMapActivity map = Screens.open(new Intent(main, CarFormeMapActivity.class));
		// Polls until the speed text fills, because the car's position loads after the screen
		// opens.
		Screens.await("the car's position", () -> "36km/h".equals(text(map.speedText)));
		assertEquals("我的速腾", text(map.plateText));
		assertEquals(View.VISIBLE, map.historyButton.getVisibility());

		map.oilButton.performClick();
		OilConsumeActivity fuel = Screens.open(Screens.awaitStarted(map));
		Screens.await("the month's fuel", () -> "50.0".equals(text((TextView) fuel.findViewById(R.id.monthMileText))));
		// 4 litres over 50 km gives 4 / 50 × 100 = 8.0 per hundred kilometres.
		assertEquals("8.0", text((TextView) fuel.findViewById(R.id.monthFuelText)));
		assertEquals("击败了45%的同款车型", text((TextView) fuel.findViewById(R.id.sameStyleRateText)));

		// The current month is the latest allowed, so the R.id.chartLayout tap only shows a toast.
		// The R.id.contactLayout tap steps back a month, where there is no trip and mileage reads
		// 0.0.
		fuel.findViewById(R.id.chartLayout).performClick();
		assertEquals("不能查询以后的月份", ShadowToast.getTextOfLatestToast());
		fuel.findViewById(R.id.contactLayout).performClick();
		Screens.await("the month before", () -> "0.0".equals(text((TextView) fuel.findViewById(R.id.monthMileText))));
	}
}
