package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UserInfoSetActivityTest {

	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Signs in and opens the account screen, as the settings' 个人资料 item does. */
	static UserInfoSetActivity open(String user, String password) {
		// The sign-in must finish and start its next screen before the account screen opens.
		Screens.awaitStarted(LoginActivityTest.signIn(user, password));
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoSetActivity.class));
	}

	static void submit(UserInfoSetActivity screen, int button, int toast) {
		screen.findViewById(button).performClick();
		// The toast text is resolved from its resource id first, so the waiting condition compares
		// plain strings.
		String text = screen.getString(toast);
		Screens.await(text, () -> ShadowToast.showedToast(text));
	}

	static void changePassword(UserInfoSetActivity screen, String old, String password, String again) {
		((EditText) screen.findViewById(R.id.oldPasswordEdit)).setText(old);
		((EditText) screen.findViewById(R.id.newPasswordEdit)).setText(password);
		((EditText) screen.findViewById(R.id.confirmPasswordEdit)).setText(again);
		// No wait follows the click; each caller waits for the toast it expects.
		screen.findViewById(R.id.passwordSubmitButton).performClick();
	}

	/** Turns the birthday picker's year wheel by the given years and confirms. */
	static void pickBirthday(UserInfoSetActivity screen, int years) {
		screen.findViewById(R.id.birthdayEdit).performClick();
		// The picker is the latest dialog, the one the birthday field's click just showed.
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(R.id.year);
		// A negative count turns the wheel back and a positive one forward, counted in wheel items
		// from where it stands.
		year.setCurrentItem(year.getCurrentItem() + years);
		picker.getConfirmButton().performClick();
	}

	@Test
	public void editsTheAccountAndTheChangesHoldOnTheNextSignIn() {
		UserInfoSetActivity screen = open("13800000001", "123456");
		// the city kept as it is goes back as it is
		submit(screen, R.id.citySubmitButton, R.string.city_set);
		assertEquals("110100", StandInApplication.backend.store.user("13800000001").getAsJsonObject("profile").get("cityId").getAsString());
		assertEquals("13800000001", ((EditText) screen.findViewById(R.id.mobileEdit)).getText().toString());
		((EditText) screen.findViewById(R.id.mobileEdit)).setText("13811112222");
		submit(screen, R.id.mobileSubmitButton, R.string.user_phone_change);
		// The next sign-in expects city id 620100 for 兰州市, so the picked name must be sent with
		// the matching id.
		NewRegisterActivityTest.pickCity(screen, R.id.citySettingItem, "兰州市");
		submit(screen, R.id.citySubmitButton, R.string.city_set);
		pickBirthday(screen, -30);
		// The field is read after the pick, so the later sign-in is compared with whatever date
		// the wheel produced.
		String birthday = ((EditText) screen.findViewById(R.id.birthdayEdit)).getText().toString();
		submit(screen, R.id.birthdaySubmitButton, R.string.user_info_set_success);
		changePassword(screen, "123456", "abcdef", "abcdef");
		Screens.await("the password changed", () -> ShadowToast.showedToast(screen.getString(R.string.change_pass_success)));
		// later commands and the next launch's sign-in send the new password
		assertEquals("abcdef", MyApplication.getCarInfoStore().password);

		Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "abcdef"));
		assertEquals("13811112222", MyApplication.getCarInfoStore().mobile);
		assertEquals("兰州市", MyApplication.getCarInfoStore().cityName);
		assertEquals("620100", MyApplication.getCarInfoStore().cityId);
		assertEquals(birthday, MyApplication.getCarInfoStore().birthday);
	}

	@Test
	public void passwordRulesAndAFutureBirthdayAreRefused() {
		UserInfoSetActivity screen = open("13900000002", "654321");
		changePassword(screen, "654321", "abc", "abc");
		// "abc" breaks the length rule and is refused on the screen.
		Screens.await("the length rule", () -> ShadowToast.showedToast(screen.getString(R.string.input_password_len)));
		changePassword(screen, "654321", "abcdef", "abcdeg");
		Screens.await("the match rule", () -> ShadowToast.showedToast(screen.getString(R.string.psw_re_not_same)));
		// Neither local rule sent a request: the backend counted no changePassword call.
		assertEquals(0, StandInApplication.backend.received("changePassword"));
		changePassword(screen, "111111", "abcdef", "abcdef");
		// A wrong old password does reach the server; its note is shown as the toast and the
		// stored password stays as it was.
		Screens.await("the server's note", () -> ShadowToast.showedToast("原密码错误"));
		assertEquals("654321", StandInApplication.backend.store.user("13900000002").get("password").getAsString());

		// no birthday chosen: the prompt is not sent as one
		submit(screen, R.id.birthdaySubmitButton, R.string.user_info_set_success);
		// With no date picked, the stored birthday is the empty string, not the prompt text the
		// field showed.
		assertEquals("", StandInApplication.backend.store.user("13900000002").getAsJsonObject("profile").get("birthday").getAsString());

		String before = ((EditText) screen.findViewById(R.id.birthdayEdit)).getText().toString();
		// One year forward from the wheel's start is a future date, so the screen shows the tip
		// and leaves the field as it was.
		pickBirthday(screen, 1);
		assertTrue(ShadowToast.showedToast(screen.getString(R.string.now_data_out_tip)));
		assertEquals(before, ((EditText) screen.findViewById(R.id.birthdayEdit)).getText().toString());
	}
}
