/*
 * Checks the spec sheet of a car style. sheet() walks the brand index, the series and the style
 * list, then opens VehicleStyleDetailActivity from the started Intent. value() finds a row by its
 * title text and returns the text of that row's value view. The test reads prices, engine figures
 * and a field with no data, then checks where the engine section starts after onClickEngine.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class VehicleStyleDetailActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The spec sheet of 速腾's first style, as a tap in the style list opens it. */
	static VehicleStyleDetailActivity sheet() {
		VehicleStyleListActivity styles = VehicleTypeListActivityTest.styles(VehicleTypeListActivityTest.brands());
		ListView list = (ListView) styles.findViewById(R.id.sticky_list_view);
		// The list must hold both styles before the tap, or position 0 could still be empty.
		Screens.await("the styles", () -> list.getAdapter().getCount() == 2);
		// A null view is passed; only the position and id of 0 matter for the click.
		list.performItemClick(null, 0, 0);
		return Screens.open(Screens.awaitStarted(styles));
	}

	/** The value of the sheet's row with the title, laid out as the plist orders the rows. */
	static String value(ListView sheet, String title) {
		for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
			// Rows without a text_title view, such as section headers, are skipped by the null
			// check. getView builds a fresh row on each call, once for the title and once for the
			// value.
			TextView titleView = (TextView) sheet.getAdapter().getView(i, null, sheet).findViewById(R.id.text_title);
			if (titleView != null && title.equals(titleView.getText().toString())) {
				return ((TextView) sheet.getAdapter().getView(i, null, sheet).findViewById(R.id.value)).getText().toString();
			}
		}
		// A missing title fails the test with the title's text instead of returning null.
		throw new AssertionError("no row " + title);
	}

	@Test
	public void readsTheStylesSpecSheetInThePlistsSections() {
		VehicleStyleDetailActivity detail = sheet();
		ListView sheet = (ListView) detail.findViewById(R.id.sticky_list_view);
		Screens.await("the spec sheet", () -> sheet.getAdapter().getCount() > 2);
		// the colour row, the dimensions row, then one row per field of the other sections
		assertEquals(20, sheet.getAdapter().getCount());
		// The price row's title comes from a string resource, while the other titles are matched
		// as literal text.
		assertEquals("16.50  万元", value(sheet, detail.getString(R.string.provider_price)));
		assertEquals("1.4  L", value(sheet, "排量"));
		assertEquals("双离合", value(sheet, "变速箱"));
		assertEquals("96  kW", value(sheet, "最大功率"));
		assertEquals(detail.getString(R.string.no_valid_data), value(sheet, "天窗"));
		// 发动机 is the seventh section: after the colours, the dimensions and nine rows of four sections
		detail.onClickEngine(null);
		// sectionPositions[6] is the seventh section's list position: colour row 1 + dimensions
		// row 1 + nine rows = 11.
		assertEquals(11, detail.sectionPositions[6]);
	}
}
