/*
 * Starts the app from SplashActivity with saved credentials, so it signs in by itself. It then
 * opens the daily price screen. The test checks that the WebView loaded the backend's price page
 * for car 5001 and that the page body contains the expected estimate.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.prefs.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class DailyVehiclePriceActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void showsTheCurrentCarsPricePage() throws Exception {
		// the app starts with its server settings, and signs in with the saved account
		PreferenceHelper.getPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("username", "13800000001").putString("password", "123456").commit();
		// setup runs the splash through its lifecycle; the intent it starts is opened as the home
		// screen.
		MainTabActivity main = Screens.open(Screens.awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
		// The current car is set only after the automatic sign-in finishes. The price screen is
		// opened after that because its address carries the car's id.
		Screens.await("the current car", () -> MyApplication.getCurrentCar() != null);
		DailyVehiclePriceActivity price = Screens.open(new Intent(main, DailyVehiclePriceActivity.class));
		String url = shadowOf((WebView) price.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl();
		assertEquals(StandInApplication.backend.url("/html/vehicleprice?id=5001"), url);
		// Fetching the loaded address checks the page's content as well as its address.
		// try-with-resources closes the stream.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("估价9.8万"));
		}
	}
}
