/*
 * Registers a new account through the screen that the sign-in screen opens, and checks what the
 * server stored, the app's signed-in state, the saved login and the add-car screen that follows.
 * It also checks that a number already registered gets the server's note and leaves the stored
 * account unchanged, and that a bad number and a short password are refused before any request is
 * sent. pickCity and fill are static so that other screens' tests can reuse them.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.database.LoginUserDatabase;
import com.tordalia.app.ui.dialog.CityItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class NewRegisterActivityTest {

	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The register screen as the sign-in screen's 注册新用户 button opens it. */
	static NewRegisterActivity open() {
		// The sign-in screen is built with Robolectric directly instead of through Screens, and
		// its bottom button starts the register screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.actionbar_btn_bottom).performClick();
		return Screens.open(shadowOf(login).getNextStartedActivity());
	}

	/** Taps the city field and picks the city by name from the city tree dialog. */
	static void pickCity(android.app.Activity screen, int field, String name) {
		// The list is waited for until it holds more than one entry. Entries are matched by exact
		// cityName and clicked by position, and a name not found raises an AssertionError.
		screen.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listview_dialogList);
		Screens.await("the city tree", () -> list.getAdapter().getCount() > 1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((CityItem) list.getAdapter().getItem(i)).cityName)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(name + " is not in the city tree");
	}

	/**
	 * Overwrites both fields, so the same screen can be filled again with different values.
	 */
	static void fill(NewRegisterActivity register, String phone, String password) {
		((EditText) register.findViewById(R.id.phoneEdit)).setText(phone);
		((EditText) register.findViewById(R.id.passwordEdit)).setText(password);
	}

	@Test
	public void registersSignsInAndOffersTheAddCarScreen() {
		NewRegisterActivity register = open();
		fill(register, "13700000003", "abc123");
		pickCity(register, R.id.cityEdit, "兰州市");
		assertEquals("兰州市", ((EditText) register.findViewById(R.id.cityEdit)).getText().toString());
		register.findViewById(R.id.submitAndLoginButton).performClick();

		// A successful registration also signs in and goes straight to MainTabActivity.
		Intent main = Screens.awaitStarted(register);
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		JsonObject user = StandInApplication.backend.store.user("13700000003");
		assertEquals("abc123", user.get("password").getAsString());
		// The id of the chosen city is what the server stores as the profile's cityId.
		assertEquals("620100", user.getAsJsonObject("profile").get("cityId").getAsString());
		// The app's car store is bound to the new user's id.
		assertEquals(user.get("userId").getAsString(), MyApplication.getCarInfoStore().userId);
		// The local login database is opened on the register screen's context and must be closed
		// after it is read.
		LoginUserDatabase accounts = new LoginUserDatabase();
		accounts.openWithContext(register);
		assertEquals("13700000003", accounts.loadLoginUsers().get(0).getUsername());
		accounts.close();
		// The new account has no cars, so the main screen starts CarAddActivity once it opens.
		assertEquals(CarAddActivity.class.getName(), Screens.awaitStarted(Screens.open(main)).getComponent().getClassName());
	}

	@Test
	public void aNumberAlreadyRegisteredGetsTheServersNote() {
		NewRegisterActivity register = open();
		fill(register, "13800000001", "abc123");
		pickCity(register, R.id.cityEdit, "北京市");
		register.findViewById(R.id.submitAndLoginButton).performClick();
		// The server's refusal is shown as a toast, and no screen is started.
		Screens.await("the server's note", () -> ShadowToast.showedToast("该用户名已被注册"));
		assertNull(shadowOf(register).getNextStartedActivity());
		// The existing account's password remains "123456", so the refused registration changed
		// nothing on the server.
		assertEquals("123456", StandInApplication.backend.store.user("13800000001").get("password").getAsString());
	}

	@Test
	public void theScreenRefusesABadNumberAndAShortPassword() {
		NewRegisterActivity register = open();
		// A number of 7 digits is refused first. A 3-character password is refused next, and
		// neither attempt sends a register request.
		fill(register, "1370000", "abc123");
		register.findViewById(R.id.submitAndLoginButton).performClick();
		assertTrue(ShadowToast.showedToast(register.getString(R.string.phone_number_format_error)));
		fill(register, "13700000003", "abc");
		register.findViewById(R.id.submitAndLoginButton).performClick();
		assertTrue(ShadowToast.showedToast(register.getString(R.string.password_length_invalide)));
		assertEquals(0, StandInApplication.backend.received("register"));
	}
}
