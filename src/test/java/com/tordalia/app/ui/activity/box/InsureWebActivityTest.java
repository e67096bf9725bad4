/*
 * Shares loaded() with the insurer and repair tests: it opens the InsureWebActivity a screen
 * started and returns the URL its WebView last loaded. The test here reaches SettingActivity
 * through the right button of the home tab's action bar and checks the page that the insurance
 * item opens.
 */
package com.tordalia.app.ui.activity.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.activity.SettingActivity;
import com.tordalia.app.ui.widget.OFActionBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class InsureWebActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The page that the web screen the activity starts loads. */
	public static String loaded(android.app.Activity from) {
		InsureWebActivity web = Screens.open(Screens.awaitStarted(from));
		// getLastLoadedUrl comes from Robolectric's WebView shadow, which records loadUrl calls
		// without loading anything.
		return shadowOf((WebView) web.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl();
	}

	@Test
	public void driverInsuranceFromTheSettings() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		((OFActionBar) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView().findViewById(R.id.actionBar)).getRightButton().performClick();
		// The action bar sits in the home tab fragment, found by ViewPager's android:switcher tag
		// for page 0, and its right button starts SettingActivity from main.
		SettingActivity settings = Screens.open(Screens.awaitStarted(main));
		settings.findViewById(R.id.insure_item).performClick();
		// Unlike the insurer and repair lists, the expected address here is a literal rather than
		// one built from StandInApplication.backend.url.
		assertEquals("http://wap.carservice.example/applist.html", loaded(settings));
	}
}
