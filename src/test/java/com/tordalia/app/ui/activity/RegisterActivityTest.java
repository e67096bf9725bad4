/*
 * Walks the three-page sign-up wizard held in a ViewPager (account, vehicle, terminal binding) and
 * checks both what each page shows and what lands in the backend's store. The helpers open the
 * wizard, type into fields, pick list rows by their visible text rather than by position, and wait
 * for the pager to move. The other two tests check that bad or missing input is turned back with a
 * toast while the backend's request count for that page stays at 0.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The wizard, started by its class on an app that no one has signed in to, as am start does. */
	static RegisterActivity wizard() {
		// The "login" extra carries the name LoginActivity. The full walk-through ends with that
		// screen being started.
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("login", "LoginActivity"));
	}

	/**
	 * This is a depth-first search. It returns true if the view is a TextView showing exactly this
	 * text, or if any descendant does. A view that is not a ViewGroup fails the loop condition at
	 * once, so it returns false unless it matched itself.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** Taps the field, and in the list of the dialog it opens the row that shows the text. */
	static void pick(View field, int list, String text) {
		field.performClick();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(list);
		// The dialog's list may fill in later, so the whole scan is retried by Screens.await. Each
		// row is built fresh by getView with no recycled view, only enabled rows count, and the
		// first match is clicked.
		Screens.await(text + " in the list", () -> {
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				if (rows.getAdapter().isEnabled(i) && shows(rows.getAdapter().getView(i, null, rows), text)) {
					// With a null view, performItemClick still hands the position and id, both i
					// here, to the list's item listener.
					rows.performItemClick(null, i, i);
					return true;
				}
			}
			return false;
		});
	}

	static void type(View page, int field, String text) {
		((EditText) page.findViewById(field)).setText(text);
	}

	/** The account page with the user name, a password and a phone number typed in. */
	static View account(RegisterActivity wizard, String name) {
		// The account fragment's view must already exist for the fields to be typed into. Only the
		// user name varies between tests; the password and phone number are fixed.
		View account = wizard.registerFragment.getView();
		type(account, R.id.edit_username, name);
		type(account, R.id.edit_password, "abc123");
		type(account, R.id.edit_phone, "13600000004");
		return account;
	}

	/**
	 * Tests submit a page and then wait for the pager to reach the next index, rather than
	 * asserting the move at once.
	 */
	static void awaitPage(RegisterActivity wizard, int page) {
		ViewPager pager = (ViewPager) wizard.findViewById(R.id.pager);
		Screens.await("page " + page, () -> pager.getCurrentItem() == page);
	}

	@Test
	public void registersAddsTheCarAndBindsItsTerminal() {
		RegisterActivity wizard = wizard();
		View account = account(wizard, "wizard01");
		// pickCity is given edit_birthday as the field to tap. Picking 兰州市 here shows up later as
		// cityId 620100 in the stored profile.
		NewRegisterActivityTest.pickCity(wizard, R.id.edit_birthday, "兰州市");
		// The edit_city field opens a ConfirmDialog, which is accepted as it stands.
		account.findViewById(R.id.edit_city).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		account.findViewById(R.id.submit_button).performClick();
		awaitPage(wizard, 1);
		// The user is read from the store only after page 1 is reached, which is the sign that the
		// register request completed.
		JsonObject user = StandInApplication.backend.store.user("wizard01");
		assertEquals("620100", user.getAsJsonObject("profile").get("cityId").getAsString());
		assertEquals("13600000004", user.getAsJsonObject("profile").get("mobile").getAsString());

		// The picks go brand, series, style, then fuel. Note the list ids differ: listView, then
		// lv_dialogList for the style, then listview for the fuel.
		View vehicle = wizard.vehicleInfoFragment.getView();
		type(vehicle, R.id.plate_no, "甘A54321");
		pick(vehicle.findViewById(R.id.vehicle_type), R.id.listView, "大众");
		pick(vehicle.findViewById(R.id.vehicle_series), R.id.listView, "速腾");
		pick(vehicle.findViewById(R.id.vehicle_style), R.id.lv_dialogList, "2014款 1.6L 手动时尚型");
		// Choosing the style fills the price field with the gearbox, 手动. It is stored as
		// transmissionType 1.
		assertEquals("手动", ((TextView) vehicle.findViewById(R.id.price)).getText().toString());
		pick(vehicle.findViewById(R.id.vehicle_color), R.id.listview, "汽油");
		vehicle.findViewById(R.id.mileage).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		vehicle.findViewById(R.id.submit).performClick();
		awaitPage(wizard, 2);
		// The car is taken from the user object fetched at page 1, so these checks, and the isBind
		// check further down, depend on the store updating that same object in place.
		JsonObject car = user.getAsJsonArray("cars").get(0).getAsJsonObject();
		assertEquals("甘A54321", car.get("lpno").getAsString());
		assertEquals("3102", car.get("styleId").getAsString());
		assertEquals("1", car.get("transmissionType").getAsString());
		assertEquals(1, car.get("serviceDef").getAsInt());

		View binding = wizard.bindingFragment.getView();
		// The binding hint shows the plate typed on the vehicle page. Waiting for it keeps the
		// test from typing before the page is ready.
		Screens.await("the binding hint", () -> ((TextView) binding.findViewById(R.id.binding_hint)).getText().toString().contains("甘A54321"));
		// An unknown terminal number is tried first and must come back as the server's toast. The
		// number 862100000000003 is then accepted.
		type(binding, R.id.vehicle_input, "862100000009999");
		binding.findViewById(R.id.submit_button).performClick();
		Screens.await("the server's note", () -> ShadowToast.showedToast("终端号不存在，请核对后重新输入"));
		type(binding, R.id.vehicle_input, "862100000000003");
		binding.findViewById(R.id.submit_button).performClick();
		// A successful bind starts LoginActivity. The car read earlier now has isBind 1, and the
		// success string was among the toasts shown.
		assertEquals(LoginActivity.class.getName(), Screens.awaitStarted(wizard).getComponent().getClassName());
		assertEquals(1, car.get("isBind").getAsInt());
		assertTrue(ShadowToast.showedToast(wizard.getString(R.string.common_bind_car_successfull)));
	}

	@Test
	public void theAccountPageChecksItsFieldsAndANameAlreadyTaken() {
		RegisterActivity wizard = wizard();
		// The name ab gets the usernametip toast. A phone-style name passes that check, but with
		// no city picked it gets provincenull instead. Neither reaches the backend, as the
		// register count of 0 shows.
		View account = account(wizard, "ab");
		account.findViewById(R.id.submit_button).performClick();
		assertTrue(ShadowToast.showedToast(wizard.getString(R.string.usernametip)));
		type(account, R.id.edit_username, "13800000001");
		account.findViewById(R.id.submit_button).performClick();
		assertTrue(ShadowToast.showedToast(wizard.getString(R.string.provincenull)));
		assertEquals(0, StandInApplication.backend.received("register"));
		NewRegisterActivityTest.pickCity(wizard, R.id.edit_birthday, "北京市");
		account.findViewById(R.id.submit_button).performClick();
		// With a city chosen the request is sent. The name 13800000001, already registered, is
		// refused with the server's message, and the pager stays on page 0.
		Screens.await("the server's note", () -> ShadowToast.showedToast("该用户名已被注册"));
		assertEquals(0, ((ViewPager) wizard.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void theVehicleAndBindingPagesCheckTheirFormsBeforeSending() {
		RegisterActivity wizard = wizard();
		((ViewPager) wizard.findViewById(R.id.pager)).setCurrentItem(1);
		View vehicle = wizard.vehicleInfoFragment.getView();
		type(vehicle, R.id.plate_no, "甘A54321");
		vehicle.findViewById(R.id.submit).performClick();
		assertTrue(ShadowToast.showedToast(wizard.getString(R.string.choose_brand)));
		// Tapping the style field before any brand or series is chosen gives the choose_bland
		// toast.
		vehicle.findViewById(R.id.vehicle_style).performClick();
		assertTrue(ShadowToast.showedToast(wizard.getString(R.string.choose_bland)));
		assertEquals(0, StandInApplication.backend.received("addVehicle"));

		((ViewPager) wizard.findViewById(R.id.pager)).setCurrentItem(2);
		View binding = wizard.bindingFragment.getView();
		// Submitting with an empty terminal number gives million_term_input and sends no
		// bindDeviceVehicle request.
		binding.findViewById(R.id.submit_button).performClick();
		assertTrue(ShadowToast.showedToast(wizard.getString(R.string.million_term_input)));
		assertEquals(0, StandInApplication.backend.received("bindDeviceVehicle"));
	}
}
