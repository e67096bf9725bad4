/*
 * Tests booking a test drive from a brand's store list. bookingForm walks from the brand catalogue
 * to the store list and opens the first store's form. book fills in the date and time through the
 * pickers and confirms. Both helpers are static for reuse, so the screen each starts and ends on
 * must stay the same. The tests check a stored booking, an empty store list, and refusals by the
 * form and by the server.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BrandStoreListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The test-drive form of the first 大众 store, as 购车 in 速腾's style list and a tap on the store open it. */
	static OrderCarDriveActivity bookingForm() {
		VehicleStyleListActivity styles = VehicleTypeListActivityTest.styles(VehicleTypeListActivityTest.brands());
		styles.findViewById(R.id.actionbar_btn_bottom).performClick();
		BrandStoreListActivity stores = Screens.open(Screens.awaitStarted(styles));
		ListView list = (ListView) stores.findViewById(R.id.brand_store_listview);
		// The count is polled because the stores load asynchronously; reading row text before all
		// three rows exist would fail.
		Screens.await("the stores", () -> list.getAdapter().getCount() == 3);
		assertEquals("北京运通兴宝大众4S店", VehicleTypeListActivityTest.text(list, 0, R.id.storeName));
		list.performItemClick(null, 0, 0);
		return Screens.open(Screens.awaitStarted(stores));
	}

	/** Picks tomorrow at this time in the date and then the time picker, and confirms the booking. */
	static void book(OrderCarDriveActivity form) {
		// Each picker is confirmed with its preset value. The time dialog is taken as the latest
		// dialog right after the date dialog is confirmed, so the two clicks must stay in this
		// order.
		form.findViewById(R.id.dateText).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).onClick(null, DialogInterface.BUTTON_POSITIVE);
		((TimePickerDialog) ShadowDialog.getLatestDialog()).onClick(null, DialogInterface.BUTTON_POSITIVE);
		// Submitting opens a ConfirmDialog, and its confirm button sends the booking.
		form.findViewById(R.id.submitButton).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
	}

	@Test
	public void booksATestDriveAtTheBrandsStore() {
		OrderCarDriveActivity form = bookingForm();
		assertEquals("北京运通兴宝大众4S店", ((TextView) form.findViewById(R.id.textView_name)).getText().toString());
		assertEquals("13800000001", ((EditText) form.findViewById(R.id.contactPhoneEdit)).getText().toString());
		book(form);
		Screens.await("the booking", () -> ShadowToast.showedToast(form.getString(R.string.tip_reservation_succeeded)));
		// The booking is read back from the user's testDrives array in
		// StandInApplication.backend's store, showing that the form sent the first store's id and
		// the style's product id.
		JsonObject booking = StandInApplication.backend.store.user("13800000001").getAsJsonArray("testDrives").get(0).getAsJsonObject();
		assertEquals("801", booking.get("storeId").getAsString());
		assertEquals("310", booking.get("productId").getAsString());
		assertEquals("", ((TextView) form.findViewById(R.id.dateText)).getText().toString());
	}

	@Test
	public void aBrandWithoutStoresSaysSo() {
		// 日产, the last brand, has one series and no store
		VehicleStyleListActivity styles = VehicleTypeListActivityTest.styles(VehicleTypeListActivityTest.brands(), 5, 1);
		styles.findViewById(R.id.actionbar_btn_bottom).performClick();
		BrandStoreListActivity stores = Screens.open(Screens.awaitStarted(styles));
		TextView empty = (TextView) stores.findViewById(R.id.textview_empty);
		// The empty-list text is polled because it appears only after the store request comes back
		// with nothing; the adapter then holds no rows.
		Screens.await("the empty list", () -> stores.getString(R.string.brandstor_nostore).equals(empty.getText().toString()));
		assertEquals(0, ((ListView) stores.findViewById(R.id.brand_store_listview)).getAdapter().getCount());
	}

	@Test
	public void aBookingWithoutAPhoneNumberOrForTodayIsRefused() {
		OrderCarDriveActivity form = bookingForm();
		((EditText) form.findViewById(R.id.contactPhoneEdit)).setText("");
		form.findViewById(R.id.submitButton).performClick();
		// A blank phone is caught on the screen before any request, so the toast is checked at
		// once without waiting.
		assertEquals(form.getString(R.string.tip_no_contact_tele), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.contactPhoneEdit)).setText("13800000001");
		((TextView) form.findViewById(R.id.dateText)).setText(DateUtils.getTodayString() + " 23:59");
		// Today at 23:59 is refused on the screen. The date typed here is replaced anyway when
		// book opens the pickers again below.
		form.findViewById(R.id.submitButton).performClick();
		assertEquals(form.getString(R.string.tip_time_not_available), ShadowToast.getTextOfLatestToast());
		// a number the screen lets through, but the server does not
		((EditText) form.findViewById(R.id.contactPhoneEdit)).setText("0931123456x");
		// book picks a fresh date and time, so only the malformed phone is left for the server to
		// reject.
		book(form);
		Screens.await("the server's note", () -> ShadowToast.showedToast("请填写正确的联系电话"));
		// The user record has no testDrives key at all, so the refused booking left nothing
		// stored.
		assertFalse(StandInApplication.backend.store.user("13800000001").has("testDrives"));
	}
}
