/*
 * Checks the car-comparison page. It is reached by tapping the first advert on the main tabs,
 * which loads a backend URL carrying the current car's vehicle id in a WebView. The first test
 * starts from the splash screen with a saved account and waits for the current car, because the
 * URL depends on it. It then fetches that URL to check the page's text. The second test switches
 * to a car with no device bound; tapping the advert then asks the user to bind one and leads to
 * that screen instead.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class VehiclePKActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void comparesTheCarWithTheOthers() throws Exception {
		// the app starts with its server settings, and signs in with the saved account
		PreferenceHelper.getPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("username", "13800000001").putString("password", "123456").commit();
		// The splash screen signs in with the saved account and starts the main tabs, which are
		// then opened.
		MainTabActivity main = Screens.open(Screens.awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
		// The current car is set after sign-in. Until it is, the advert has no vehicle id to put
		// in the URL.
		Screens.await("the current car", () -> MyApplication.getCurrentCar() != null);
		ActivityInfoDetailsActivityTest.tapAd(main, 0);
		VehiclePKActivity pk = Screens.open(Screens.awaitStarted(main));
		assertEquals("车型对比", pk.mActionBar.getTitleView().getText().toString());
		String url = shadowOf((WebView) pk.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl();
		assertEquals(StandInApplication.backend.url("/html/pk/pklist?vehicleId=5001"), url);
		// Fetches the page from the backend's URL to check that it names the car's plate and its
		// rank among the other cars.
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("京A12345 近30天行驶") && page.contains("辆车中排第"));
		}
	}

	@Test
	public void aCarWithoutADeviceIsSentToBindOne() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// The account's second car has no device bound.
		MyApplication.setCurrentCar(MyApplication.getCarInfoStore().carList.get(1));
		ActivityInfoDetailsActivityTest.tapAd(main, 0);
		ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(SplashActivityTest.texts(prompt).contains("您的车辆尚未绑定设备"));
		prompt.getConfirmButton().performClick();
		assertEquals(CarSetNoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The bind screen is the only screen started, so the comparison page was not opened.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
