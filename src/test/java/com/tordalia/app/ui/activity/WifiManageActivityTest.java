/*
 * Checks the car Wi-Fi screens reached from the Mine tab's car page. open() navigates there and
 * waits for the shown SSID. type() fills the three fields of ChangeWifiActivity and submits. One
 * test changes the name and password, passes the change screen's result back, and then resets to
 * the factory values through a confirm dialog. The other test checks that each invalid input gets
 * its own toast and keeps the change screen open.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.fragment.MyCarInfoFragment;
import com.tordalia.app.ui.fragment.MyCarInfoFragmentTest;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WifiManageActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * The returned screen already shows the SSID, so callers can read its fields at once.
	 */
	private static WifiManageActivity open() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarInfoFragment mine = MyCarInfoFragmentTest.open(main);
		mine.getView().findViewById(R.id.info_wifi_manage).performClick();
		WifiManageActivity wifi = Screens.open(Screens.awaitStarted(main));
		Screens.await("the Wi-Fi", () -> "CAR-000001".equals(text(wifi, R.id.SSIDText)));
		return wifi;
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * All three fields are set before submit1, so each call replaces the previous input
	 * completely.
	 */
	private static void type(ChangeWifiActivity change, String name, String password, String confirm) {
		((EditText) change.findViewById(R.id.wifiName)).setText(name);
		((EditText) change.findViewById(R.id.wifiPassword)).setText(password);
		((EditText) change.findViewById(R.id.confirmPassword)).setText(confirm);
		change.findViewById(R.id.submit1).performClick();
	}

	@Test
	public void changedThenResetWifiShows() {
		WifiManageActivity wifi = open();
		assertEquals(View.VISIBLE, wifi.findViewById(R.id.wifiInfoLayout).getVisibility());
		assertEquals("12345678", text(wifi, R.id.PasswordText));
		wifi.findViewById(R.id.ChangeButton).performClick();
		// The Intent is kept because returnResult needs it to route the change screen's result
		// back to wifi.
		Intent changing = Screens.awaitStarted(wifi);
		ChangeWifiActivity change = Screens.open(changing);
		assertEquals("CAR-000001", ((EditText) change.findViewById(R.id.wifiName)).getText().toString());
		type(change, "张家的车", "abcd1234", "abcd1234");
		// Waiting until the change screen is finishing makes sure the submit went through before
		// its result is passed on.
		Screens.await("the change", change::isFinishing);
		// Hands the finished change screen's result to wifi as the reply to changing; the new SSID
		// appears only after this.
		Screens.returnResult(wifi, changing, change);
		Screens.await("the new Wi-Fi", () -> "张家的车".equals(text(wifi, R.id.SSIDText)));
		assertEquals("abcd1234", text(wifi, R.id.PasswordText));

		wifi.findViewById(R.id.ResetButton).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// The reset takes effect only after the dialog's confirm button, and the factory SSID and
		// password return together.
		Screens.await("the factory Wi-Fi", () -> "CAR-000001".equals(text(wifi, R.id.SSIDText)));
		assertEquals("12345678", text(wifi, R.id.PasswordText));
	}

	@Test
	public void changeIsCheckedBeforeItIsSent() {
		WifiManageActivity wifi = open();
		wifi.findViewById(R.id.ChangeButton).performClick();
		ChangeWifiActivity change = Screens.open(Screens.awaitStarted(wifi));
		// The two passwords differ only in their last character, so the confirmation check fails.
		type(change, "张家的车", "abcd1234", "abcd1235");
		assertEquals("您输入的二次密码不一样！", ShadowToast.getTextOfLatestToast());
		// The passwords match, but the name is made of Latin letters, spaces and an apostrophe,
		// which the name check refuses.
		type(change, "Zhang's car", "abcd1234", "abcd1234");
		assertEquals("WIFI名称不得超过12个汉字、英文字母或者数字的组合。", ShadowToast.getTextOfLatestToast());
		// abc123 has six characters, below the 8 to 16 range that the toast names.
		type(change, "张家的车", "abc123", "abc123");
		assertEquals("密码只能为英文和数字8~16位！", ShadowToast.getTextOfLatestToast());
		// None of the three submits finished the screen.
		assertFalse(change.isFinishing());
	}
}
