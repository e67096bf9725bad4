/*
 * Opens the car's profile from the mine tab for one of its three rows, which are basic, sales and
 * insurance data. It checks the shown values, then edits them on the matching edit screen, which
 * is started for a result. Once saved, the result is handed back to the profile, which must reload
 * and show the new values. The helpers are static so that other tests can open the profile, read
 * nested text, pick drop-down entries and return edits the same way. A last test checks that the
 * basic edit refuses invalid fields before saving.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.fragment.MyCarInfoFragment;
import com.tordalia.app.ui.fragment.MyCarInfoFragmentTest;
import com.tordalia.app.ui.widget.DropDownBox;
import com.tordalia.app.ui.widget.MyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MyVehicleDetailActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Mine tab, then one of the car's three profile rows. */
	static MyVehicleDetailActivity open(int row) {
		// The wait field depends on the row: brandName for basic data, salerVendor for sales data,
		// and vendor for anything else, which is the insurance row. An empty field means the
		// profile is still loading.
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarInfoFragment mine = MyCarInfoFragmentTest.open(main);
		mine.getView().findViewById(row).performClick();
		MyVehicleDetailActivity detail = Screens.open(Screens.awaitStarted(main));
		Screens.await("the profile", () -> !text(detail, R.id.activity_content, row == R.id.info_base_set ? R.id.brandName
				: row == R.id.info_sale_set ? R.id.salerVendor : R.id.vendor).isEmpty());
		return detail;
	}

	/**
	 * Each later id is looked up inside the view found for the one before it. For example,
	 * text(detail, R.id.activity_content, R.id.brandName) finds brandName within activity_content.
	 * The last view found must be a TextView.
	 */
	static String text(android.app.Activity screen, int... ids) {
		View view = screen.findViewById(ids[0]);
		for (int i = 1; i < ids.length; i++) {
			view = view.findViewById(ids[i]);
		}
		return ((TextView) view).getText().toString();
	}

	/** Presses the profile's 编辑 and opens the edit screen it starts for a result. */
	static Intent edit(MyVehicleDetailActivity detail) {
		// Returns the started Intent without opening it, so that save can later deliver the result
		// against that same Intent.
		detail.findViewById(R.id.actionbar_btn_bottom).performClick();
		return Screens.awaitStarted(detail);
	}

	/** Saves an edit screen and hands its result back to the profile, which reloads. */
	static void save(MyVehicleDetailActivity detail, Intent editing, android.app.Activity edit) {
		// Waits until the edit screen finishes after its save, then Screens.returnResult gives its
		// result to the profile for the Intent that started it.
		edit.findViewById(R.id.actionbar_btn_bottom).performClick();
		Screens.await("the saved edit", edit::isFinishing);
		Screens.returnResult(detail, editing, edit);
	}

	/** Chooses the entry of that label from a drop-down box. */
	static void choose(DropDownBox box, String label) {
		// The box shows its entries in the app's latest popup window. The HeaderViewListAdapter is
		// unwrapped so that positions count only the real entries. Each entry's row is built and
		// compared by label, and a match is clicked on its dropDownLayout. An AssertionError
		// naming the label is thrown when no entry matches.
		box.performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
		ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			View item = items.getView(i, null, list);
			if (label.equals(((TextView) item.findViewById(R.id.dropDownTextView)).getText().toString())) {
				item.findViewById(R.id.dropDownLayout).performClick();
				return;
			}
		}
		throw new AssertionError("no " + label);
	}

	@Test
	public void basicDataShowAndTheirEditComesBack() {
		MyVehicleDetailActivity detail = open(R.id.info_base_set);
		assertEquals("京A12345", text(detail, R.id.licensePlateNo));
		assertEquals("速腾", text(detail, R.id.productName));
		assertEquals("1.4 L", text(detail, R.id.engineDisplacement));
		assertEquals("双离合", text(detail, R.id.transmissionType));
		assertEquals("56300 公里", text(detail, R.id.displayDistance));
		Intent editing = edit(detail);
		MyVehcileBasicEdit edit = Screens.open(editing);
		DropDownBox style = (DropDownBox) edit.findViewById(R.id.style);
		// The style box showing the car's current style is the sign that the catalogue has loaded.
		Screens.await("the catalogue", () -> "2014款 1.4TSI 自动豪华型".equals(style.getText().toString()));
		choose(style, "2014款 1.6L 手动时尚型");
		// Choosing a manual style fills the transmission field to match it.
		assertEquals("手动", text(edit, R.id.transmission));
		((MyEditText) edit.findViewById(R.id.color)).setText("银色");
		// The VIN is entered through the screen's scan button with Screens.scan, not typed in.
		Screens.scan(edit, R.id.btn_arrow, "LFV2A21K8E4000099");
		save(detail, editing, edit);
		Screens.await("the edited data", () -> "银色".equals(text(detail, R.id.color)));
		assertEquals("2014款 1.6L 手动时尚型", text(detail, R.id.styleName));
		// The engine displacement follows the chosen style, going from 1.4 L to 1.6 L.
		assertEquals("1.6 L", text(detail, R.id.engineDisplacement));
		assertEquals("LFV2A21K8E4000099", text(detail, R.id.vin));
	}

	@Test
	public void salesDataShowAndTheirEditComesBack() {
		MyVehicleDetailActivity detail = open(R.id.info_sale_set);
		assertEquals("否", text(detail, R.id.payByLoan));
		detail.findViewById(R.id.salerPhone).performClick();
		// Tapping the seller's phone number starts an Intent with a tel: URI for that number.
		assertEquals("tel:010-65001234", shadowOf(detail).getNextStartedActivity().getDataString());
		Intent editing = edit(detail);
		MyVehicleSalesEdit edit = Screens.open(editing);
		((MyEditText) edit.findViewById(R.id.salerStaff)).setText("赵敏");
		choose((DropDownBox) edit.findViewById(R.id.payByLoan), "是");
		save(detail, editing, edit);
		Screens.await("the edited data", () -> "赵敏".equals(text(detail, R.id.salerStaff)));
		assertEquals("是", text(detail, R.id.payByLoan));
	}

	@Test
	public void insuranceDataShowAndTheirEditComesBack() {
		MyVehicleDetailActivity detail = open(R.id.info_insurance_set);
		// The insurer's name arrives after the profile's other fields, so it is awaited on its
		// own.
		Screens.await("the insurer's name", () -> "平安保险".equals(text(detail, R.id.vendor)));
		assertEquals("在保", text(detail, R.id.status));
		Intent editing = edit(detail);
		MyVehicleInsurEdit edit = Screens.open(editing);
		choose((DropDownBox) edit.findViewById(R.id.insuranceVendor), "中国人保");
		((MyEditText) edit.findViewById(R.id.policyNo)).setText("PDAA2027010000009");
		save(detail, editing, edit);
		Screens.await("the edited data", () -> "中国人保".equals(text(detail, R.id.vendor)));
		assertEquals("PDAA2027010000009", text(detail, R.id.policy_no));
	}

	@Test
	public void editsAreCheckedBeforeSaving() {
		MyVehicleDetailActivity detail = open(R.id.info_base_set);
		MyVehcileBasicEdit basic = Screens.open(edit(detail));
		((MyEditText) basic.findViewById(R.id.licensePlate)).setText("");
		// The checks run in order, and each failing field stops the save with its own toast. The
		// first is an empty plate.
		basic.findViewById(R.id.actionbar_btn_bottom).performClick();
		assertEquals(basic.getString(R.string.plate_cannot_null), ShadowToast.getTextOfLatestToast());
		((MyEditText) basic.findViewById(R.id.licensePlate)).setText("京A12345");
		((MyEditText) basic.findViewById(R.id.vin)).setText("LFV2A21K8E40");
		// A 12-character VIN is refused for its length, while the 17-character VIN used in the
		// basic edit test is accepted.
		basic.findViewById(R.id.actionbar_btn_bottom).performClick();
		assertEquals(basic.getString(R.string.warn_for_vin_length), ShadowToast.getTextOfLatestToast());
		((MyEditText) basic.findViewById(R.id.displayDistance)).setText("五万");
		// A mileage written in words instead of digits fails the format check, and after all three
		// refusals the screen is still open.
		basic.findViewById(R.id.actionbar_btn_bottom).performClick();
		assertEquals(basic.getString(R.string.mile_format_error), ShadowToast.getTextOfLatestToast());
		assertFalse(basic.isFinishing());
	}
}
