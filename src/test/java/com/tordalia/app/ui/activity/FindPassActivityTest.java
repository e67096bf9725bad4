/*
 * Resets a password from the login screen's forgot-password link. reset() fills in the account and
 * phone, submits, and idles the main looper before returning. One test reads the new password from
 * the backend store, finds it in the sent SMS, and signs in with it. The other test checks that a
 * mismatched phone leaves the password unchanged and that an empty account is refused.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class FindPassActivityTest {

	@After
	public void pause() {
		Screens.pauseAll();
	}

	static FindPassActivity reset(String account, String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.find_password).performClick();
		FindPassActivity find = Screens.open(shadowOf(login).getNextStartedActivity());
		((EditText) find.findViewById(R.id.et_loginacount)).setText(account);
		((EditText) find.findViewById(R.id.et_phone)).setText(phone);
		find.findViewById(R.id.bt_register).performClick();
		// Running what the click posted means a toast shown on the screen itself already exists
		// when reset returns, which the empty-account check relies on.
		ShadowLooper.idleMainLooper();
		return find;
	}

	@Test
	public void resetsThePasswordAndSignsInWithTheNewOne() {
		reset("13900000002", "13900000002");
		Screens.await("the note that the password was sent", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		JsonObject user = StandInApplication.backend.store.user("13900000002");
		// The new password is known only from the store, and the SMS sent to the account must
		// contain it.
		String password = user.get("password").getAsString();
		assertTrue(user.getAsJsonArray("sms").get(0).getAsString().contains(password));

		assertEquals(MainTabActivity.class.getName(),
				Screens.awaitStarted(LoginActivityTest.signIn("13900000002", password)).getComponent().getClassName());
	}

	@Test
	public void aPhoneOtherThanTheAccountsIsRefused() {
		reset("13900000002", "13800000001");
		Screens.await("the server's note", () -> ShadowToast.showedToast("手机号与该账号绑定的号码不符"));
		// The password is still the original one, so the refused reset changed nothing.
		assertEquals("654321", StandInApplication.backend.store.user("13900000002").get("password").getAsString());
		FindPassActivity find = reset("", "13900000002");
		// The empty-account refusal is made on the screen, so no wait is needed.
		assertTrue(ShadowToast.showedToast(find.getString(R.string.login_account_error)));
	}
}
