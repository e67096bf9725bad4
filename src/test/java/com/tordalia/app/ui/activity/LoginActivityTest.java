/*
 * Tests the sign-in screen against StandInApplication's backend. signIn builds a fresh
 * LoginActivity through Robolectric, types the account and presses the button; other tests reuse
 * it to reach MainTabActivity. A successful sign-in leaves the user's id and city in
 * MyApplication's car info store and sends the push registration id to the server, and the guest
 * button signs in as guestaccount. A wrong password shows the server's message, while blank fields
 * are refused by the screen before any signin request.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

	/** Types the account into the sign-in screen and presses 登录. */
	static LoginActivity signIn(String user, String password) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// they are filled.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText(user);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		// Returns without waiting, so callers await the next started screen or a toast themselves.
		return login;
	}

	@Test
	public void userOfTheServerSignsIn() {
		Intent next = Screens.awaitStarted(signIn("13800000001", "123456"));
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", MyApplication.getCarInfoStore().userId);
		assertEquals("北京", MyApplication.getCarInfoStore().cityName);
	}

	@Test
	public void signingInRegistersThePushToken() {
		Screens.awaitStarted(signIn("13800000001", "123456"));
		String token = UmengRegistrar.getRegistrationId(MyApplication.appContext);
		assertFalse(token.isEmpty());
		// pushId reaches the server after sign-in, so it is polled before being compared with the
		// local token.
		Screens.await("the token on the server", () -> StandInApplication.backend.store.user("13800000001").has("pushId"));
		assertEquals(token, StandInApplication.backend.store.user("13800000001").get("pushId").getAsString());
	}

	@Test
	public void guestSignsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.guest_button).performClick();
		assertEquals(MainTabActivity.class.getName(), Screens.awaitStarted(login).getComponent().getClassName());
		assertEquals("guestaccount", MyApplication.getCarInfoStore().userId);
	}

	@Test
	public void wrongPasswordShowsTheServersNote() {
		LoginActivity login = signIn("13800000001", "111111");
		Screens.await("the server's note", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyNameOrPasswordIsRefusedByTheScreen() {
		LoginActivity login = signIn("", "123456");
		assertEquals(login.getString(R.string.toast_username_blank), ShadowToast.getTextOfLatestToast());
		// A password of a single space is refused like an empty one.
		signIn("13800000001", " ");
		assertEquals(login.getString(R.string.toast_password_blank), ShadowToast.getTextOfLatestToast());
		// Neither attempt sent a signin request to the backend.
		assertEquals(0, com.tordalia.app.StandInApplication.backend.received("signin"));
	}
}
