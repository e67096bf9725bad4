package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.bean.VehicleBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CarBindActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Gives the signed-in user more cars, copies of the unbound one. */
	static void addCars(int count) {
		JsonArray cars = StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars");
		for (int i = 0; i < count; i++) {
			JsonObject car = cars.get(1).getAsJsonObject().deepCopy();
			car.addProperty("objId", "60" + i);
			car.addProperty("lpno", "京A6000" + i);
			cars.add(car);
		}
	}

	/** Mine tab, its settings button, then 绑定车辆: the first page of the user's cars. */
	static CarBindActivity open(int cars) {
		// open(n) adds n-2 cars, so the user starts with two and ends with n; open(2) adds none.
		MainTabActivity main = Screens.home("13800000001", "123456");
		addCars(cars - 2);
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		// The Mine fragment and its view appear only after the pager switches pages, so the button
		// lookup waits for them.
		Screens.await("the Mine tab", () -> main.fragments[3] != null && main.fragments[3].getView() != null);
		main.fragments[3].getView().findViewById(R.id.actionbar_btn_right).performClick();
		SettingActivity settings = Screens.open(Screens.awaitStarted(main));
		settings.findViewById(R.id.bindcar).performClick();
		CarBindActivity list = Screens.open(Screens.awaitStarted(settings));
		// The first page shows at most ten rows: open(12) waits for 10, and open(2) waits for 2.
		Screens.await("the cars", () -> list.vehicleAdapter.getCount() == Math.min(cars, 10));
		return list;
	}

	/** Taps a row of a vehicle list and opens the screen it starts. */
	static <T extends android.app.Activity> T pick(android.app.Activity list, int row) {
		// The car list uses vehicle_listview while the other lists use listView, so the id is
		// chosen by the screen's class.
		ListView rows = (ListView) list.findViewById(list instanceof CarBindActivity ? R.id.vehicle_listview : R.id.listView);
		// The row view comes from the adapter, and the position doubles as the id.
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		return Screens.open(Screens.awaitStarted(list));
	}

	@Test
	public void listsTheCarsWithTheirBindStateAndOpensTheirScreen() {
		CarBindActivity list = open(2);
		ListView rows = (ListView) list.findViewById(R.id.vehicle_listview);
		TextView state = (TextView) list.vehicleAdapter.getView(1, null, rows).findViewById(R.id.bind_state_view);
		assertEquals("未绑定", state.getText().toString());
		assertEquals("服务有效期至：2027-01-01",
				((TextView) list.vehicleAdapter.getView(0, null, rows).findViewById(R.id.contract_date_view)).getText().toString());
		// Row 0 is the bound car and opens CarSetHasActivity; row 1 is unbound and opens
		// CarSetNoActivity.
		assertEquals(CarSetHasActivity.class, pick(list, 0).getClass());
		assertEquals(CarSetNoActivity.class, pick(list, 1).getClass());
	}

	@Test
	public void moreThanTenCarsLoadAsTheListScrolls() {
		CarBindActivity list = open(12);
		((ListView) list.findViewById(R.id.vehicle_listview)).setSelection(9);
		// Selecting row 9, the last on the first page, makes the list request the next page,
		// bringing the count to 12.
		Screens.await("the second page", () -> list.vehicleAdapter.getCount() == 12);
		// Index 11 is the tenth copy (i=9), hence plate "京A60009".
		assertEquals("京A60009", list.vehicleAdapter.getVehicle(11).lpno);
	}
}
