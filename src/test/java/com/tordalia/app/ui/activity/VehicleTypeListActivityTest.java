/*
 * Supplies the catalogue navigation that the style tests build on, and checks it. brands() signs
 * in and opens VehicleTypeListActivity. styles() taps a brand and its first series, then opens the
 * VehicleStyleListActivity that types started. text() reads a TextView out of a freshly built list
 * row. The test then checks the brand, series, style name and price along that path.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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
public class VehicleTypeListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The catalogue's brand index, as the manifest starts it for a signed-in user. */
	static VehicleTypeListActivity brands() {
		// Waiting for the screen that sign-in starts keeps the catalogue from opening before
		// sign-in has finished.
		Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "123456"));
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), VehicleTypeListActivity.class));
	}

	/**
	 * Builds the row at the position with no convertView and returns the text of the view with
	 * that id; the cast fails if that view is not a TextView.
	 */
	static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** The styles of 大众's first series, as a tap on the brand and then on the series opens them. */
	static VehicleStyleListActivity styles(VehicleTypeListActivity types) {
		// Brand position 3 with 2 series is the path the style, detail and photo tests share.
		return styles(types, 3, 2);
	}

	/** The styles of the first series of the brand at the position, which has the given number of series. */
	static VehicleStyleListActivity styles(VehicleTypeListActivity types, int brand, int seriesCount) {
		ListView brands = (ListView) types.findViewById(R.id.listview_series);
		// All six brands must be listed before the tap, or the position could fall outside the
		// adapter.
		Screens.await("the brands", () -> brands.getAdapter().getCount() == 6);
		// The brand's position is passed as both the position and the id of the click.
		brands.performItemClick(null, brand, brand);
		ListView series = (ListView) types.findViewById(R.id.slv_series);
		// The wait compares against seriesCount, so a caller must pass the brand's real number of
		// series or the condition is never met.
		Screens.await("the series", () -> series.getAdapter().getCount() == seriesCount);
		series.performItemClick(null, 0, 0);
		// The series tap starts the style list from types, so the started Intent is awaited on
		// that activity.
		return Screens.open(Screens.awaitStarted(types));
	}

	@Test
	public void browsesABrandsSeriesAndTheirStyles() {
		VehicleTypeListActivity types = brands();
		ListView brands = (ListView) types.findViewById(R.id.listview_series);
		VehicleStyleListActivity styles = styles(types);
		// The brand and series names are read after styles() returns, from the lists it left
		// filled.
		assertEquals("大众", text(brands, 3, R.id.brand_name));
		ListView series = (ListView) types.findViewById(R.id.slv_series);
		assertEquals("速腾", text(series, 0, R.id.series_name));
		ListView list = (ListView) styles.findViewById(R.id.sticky_list_view);
		Screens.await("the styles", () -> list.getAdapter().getCount() == 2);
		assertEquals("速腾", ((TextView) styles.findViewById(R.id.title)).getText().toString());
		assertEquals("2014款 1.4TSI 自动豪华型", text(list, 0, R.id.car_name));
		assertEquals("18.58万", text(list, 0, R.id.car_price));
	}
}
