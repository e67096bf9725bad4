/*
 * Tests adding a car from the Mine tab. open reaches the add screen, and pickModel walks the
 * catalogue's brand, series and optional style lists and returns the choice to the add screen. The
 * tests fill in the plate, VIN and registration date, then submit. They check the new car in the
 * local car store, in the server's record and on the Mine tab's pager. They also cover a series
 * without styles and a plate that is empty or already taken.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.fragment.MyCarInfoFragment;
import com.tordalia.app.ui.fragment.MyCarInfoFragmentTest;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CarAddActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The add-car screen, opened from the Mine tab. */
	private static CarAddActivity open() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// MyCarInfoFragmentTest.open brings up the Mine fragment, whose add button starts the add
		// screen that awaitStarted picks up.
		MyCarInfoFragmentTest.open(main).getView().findViewById(R.id.vehicle_add).performClick();
		return Screens.open(Screens.awaitStarted(main));
	}

	/** Picks brand, series and style by their rows in the catalogue screen (no style: a series without styles). */
	private static void pickModel(CarAddActivity add, int brand, int series, int style) {
		add.findViewById(R.id.model).performClick();
		Intent picking = Screens.awaitStarted(add);
		CarSelectActivity select = Screens.open(picking);
		ListView brands = (ListView) select.findViewById(R.id.car_select_brand_indexlist);
		// Each list fills asynchronously and may have no adapter yet, so every wait checks for
		// null before the count. The brand list must reach all six rows before a row is tapped.
		Screens.await("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 6);
		brands.performItemClick(null, brand, brand);
		ListView seriesList = (ListView) select.findViewById(R.id.car_select_series_list);
		Screens.await("the series", () -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() > series);
		seriesList.performItemClick(null, series, series);
		// A negative style skips the style list for a series that has no styles; the catalogue
		// screen then finishes on the series tap alone.
		if (style >= 0) {
			ListView styles = (ListView) select.findViewById(R.id.car_select_model_list);
			Screens.await("the styles", () -> styles.getAdapter() != null && styles.getAdapter().getCount() > style);
			styles.performItemClick(null, style, style);
		}
		Screens.await("the choice", select::isFinishing);
		// The finished catalogue screen's result is handed to the add screen, and the model,
		// displacement and transmission fields are read only after that.
		Screens.returnResult(add, picking, select);
	}

	@Test
	public void carAddedFromTheMineTabAppearsInTheList() {
		// The steps of open are repeated here because the Mine fragment is needed at the end to
		// count its pager pages.
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarInfoFragment mine = MyCarInfoFragmentTest.open(main);
		mine.getView().findViewById(R.id.vehicle_add).performClick();
		CarAddActivity add = Screens.open(Screens.awaitStarted(main));
		((MyEditText) add.findViewById(R.id.plate)).setText("京C24680");
		((EditText) add.findViewById(R.id.name)).setText("小高");

		// Brand row 4, its first series and its second style; this choice is stored with style id
		// 1202, as checked below.
		pickModel(add, 4, 0, 1);
		assertEquals("丰田-RAV4-2015款 2.5L 四驱精英版", ((TextView) add.findViewById(R.id.model)).getText().toString());
		assertEquals("2.5L", ((TextView) add.findViewById(R.id.displacement)).getText().toString());
		assertEquals("自动", ((TextView) add.findViewById(R.id.transmission)).getText().toString());

		Screens.scan(add, R.id.scanParent, "JTMBFREV5FD000777");
		assertEquals("JTMBFREV5FD000777", ((TextView) add.findViewById(R.id.vin)).getText().toString());

		add.findViewById(R.id.remark).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// Confirming the date dialog with its preset fills R.id.remark with today's date, which
		// must also reach the server as registTime.
		String registered = ((TextView) add.findViewById(R.id.remark)).getText().toString();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), registered);

		add.findViewById(R.id.submit_btn).performClick();
		Intent next = Screens.awaitStarted(add);
		assertEquals(CarSetNoActivity.class.getName(), next.getComponent().getClassName());
		// The main looper is advanced five seconds so that delayed work after submitting runs
		// before the car store is polled.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Two cars exist already, so the new one is the third entry, at index 2.
		Screens.await("the new car in the list", () -> MyApplication.getCarInfoStore().cars.size() == 3);
		CarInfo car = MyApplication.getCarInfoStore().cars.get(2);
		assertEquals("京C24680", car.lpno);
		assertEquals("1202", car.styleId);
		assertEquals("JTMBFREV5FD000777", car.vin);
		assertEquals(registered, MyCarInfoFragmentTest.serverCar("13800000001", car.objId).get("registTime").getAsString());
		assertEquals(1, MyCarInfoFragmentTest.serverCar("13800000001", car.objId).get("serviceDef").getAsInt());
		Screens.await("its page", () -> ((android.support.v4.view.ViewPager) mine.getView().findViewById(R.id.vehicle_side_viewpager)).getAdapter().getCount() == 3);
	}

	@Test
	public void seriesWithoutStylesLeavesTheTransmissionToTheUser() {
		CarAddActivity add = open();
		pickModel(add, 3, 1, -1);
		assertEquals("大众-高尔夫", ((TextView) add.findViewById(R.id.model)).getText().toString());
		assertEquals("", ((TextView) add.findViewById(R.id.transmission)).getText().toString());
		assertEquals("", ((TextView) add.findViewById(R.id.displacement)).getText().toString());
	}

	@Test
	public void emptyOrTakenPlateIsRefused() {
		CarAddActivity add = open();
		MyEditText plate = (MyEditText) add.findViewById(R.id.plate);
		// The plate is cleared only after its region prefix has arrived, so the prefix cannot fill
		// it again before submit.
		Screens.await("the region of the user's city", () -> "京".equals(plate.getInputText()));
		plate.setText("");
		add.findViewById(R.id.submit_btn).performClick();
		assertEquals("请输入车牌号!", ShadowToast.getTextOfLatestToast());
		plate.setText("京A12345");
		pickModel(add, 3, 0, 0);
		add.findViewById(R.id.submit_btn).performClick();
		Screens.await("the server's note", () -> "车牌号京A12345已被添加".equals(ShadowToast.getTextOfLatestToast()));
		// The taken plate leaves the user's server-side cars at the existing two, and no next
		// screen is started.
		assertEquals(2, StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").size());
		assertNull(shadowOf(add).getNextStartedActivity());
	}
}
