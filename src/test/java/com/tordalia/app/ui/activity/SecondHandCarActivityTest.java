/*
 * Covers the second-hand car list: its filters by brand, level, price and city, the end-of-list
 * footer, and a listing's detail and dealer. list() signs in and waits for the first page of
 * listings. filter() presses one button of a RadioGroup and waits until canLoad is true and the
 * list holds exactly the expected count. The counts and prices expected come from the listings the
 * backend holds for Beijing and Lanzhou.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SecondHandCarActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The second-hand list, as the manifest starts it for the user, in the user's city. */
	static SecondHandCarActivity list(String user, String password) {
		Screens.awaitStarted(LoginActivityTest.signIn(user, password));
		SecondHandCarActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SecondHandCarActivity.class));
		Screens.await("the listings", () -> !screen.cars.isEmpty());
		return screen;
	}

	/** Presses a filter button and waits for the list it gives. */
	static void filter(SecondHandCarActivity screen, int group, int button, int count) {
		((RadioGroup) screen.findViewById(group)).getChildAt(button).performClick();
		// The wait needs canLoad as well as the size. A count of 0 works too, as the last filter
		// shows.
		Screens.await(count + " listings", () -> screen.canLoad && screen.cars.size() == count);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void readsAFilteredCarsDetailAndItsDealer() {
		SecondHandCarActivity screen = list("13800000001", "123456");
		assertEquals(4, screen.cars.size());
		// Brand button 1 leaves one car, the 大众 速腾 at 8.8万元. Row 0 is built from the adapter
		// rather than taken from the laid-out list.
		filter(screen, R.id.brandGroup, 1, 1);
		ListView list = (ListView) screen.findViewById(R.id.listView);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("大众 速腾", text(row, R.id.lcar_namte));
		assertEquals("8.8万元", text(row, R.id.lcar_price));
		// The click goes to the row's llayout child, not through the ListView, so it is that
		// view's listener that starts the detail screen.
		row.findViewById(R.id.llayout).performClick();
		SecondHandCarDetailActivity detail = Screens.open(Screens.awaitStarted(screen));
		Screens.await("the car", () -> "大众 速腾".equals(text(detail.getWindow().getDecorView(), R.id.productNameView)));
		assertEquals("1.4T", text(detail.getWindow().getDecorView(), R.id.displacementView));
		// The car's fields and the dealer's fields are each awaited on their own before being
		// read.
		Screens.await("the dealer", () -> "北京诚信二手车行".equals(text(detail.getWindow().getDecorView(), R.id.nameText)));
		assertEquals("010-83721234", text(detail.getWindow().getDecorView(), R.id.phoneText));
	}

	@Test
	public void filtersByLevelPriceCityAndBrand() {
		SecondHandCarActivity screen = list("13800000001", "123456");
		// SUV: the RAV4
		filter(screen, R.id.priceGroup, 4, 1);
		// The filters combine, so pressing priceGroup button 0 next brings the list back to all
		// four before the styleGroup choice narrows it.
		assertEquals("15.6", screen.cars.get(0).price);
		// any level, 20万 and more: the 3 series
		filter(screen, R.id.priceGroup, 0, 4);
		filter(screen, R.id.styleGroup, 4, 1);
		assertEquals("24.5", screen.cars.get(0).price);
		// 5万 to 10万: in Beijing the 速腾, in Lanzhou the 轩逸
		filter(screen, R.id.styleGroup, 2, 1);
		assertEquals("8.8", screen.cars.get(0).price);
		// Changing the city reloads the list with the 5万 to 10万 choice still applied, leaving one
		// car at 6.9. The title then shows the new city.
		NewRegisterActivityTest.pickCity(screen, R.id.action_btn, "兰州市");
		Screens.await("the Lanzhou listing", () -> screen.canLoad && "6.9".equals(screen.cars.get(0).price));
		assertEquals(1, screen.cars.size());
		assertEquals("兰州市", text(screen.getWindow().getDecorView(), R.id.activity_title_content));
		// no 宝马 there: the end of the list
		filter(screen, R.id.brandGroup, 4, 0);
		// With no match the list is empty, and its footer view shows str_loading_finished.
		assertEquals(screen.getString(R.string.str_loading_finished), text(screen.footView, R.id.error_text));
	}
}
