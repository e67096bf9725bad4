/*
 * Exercises the settings screen and the pages reached from it under Robolectric. Each test signs
 * in, opens SettingActivity, clicks an item and then reads the intent that click queued on the
 * activity's shadow. The helpers settings and press are package-visible so other tests can reuse
 * them. Because press pops the oldest queued intent, every click must be paired with exactly one
 * press before the next click. Otherwise a later press would open the screen of an earlier click.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.prefs.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {

	/**
	 * Runs after every test, so each test can open screens through Screens and leave their
	 * teardown to this one call.
	 */
	@After
	public void pause() {
		Screens.pauseAll();
	}

	static SettingActivity settings() {
		// Waits until sign-in has started its next screen, so the account's data is loaded before
		// settings opens.
		Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "123456"));
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
	}

	/** Presses a settings item and opens the screen it starts. */
	static <T extends android.app.Activity> T press(SettingActivity settings, int item) {
		settings.findViewById(item).performClick();
		// getNextStartedActivity removes the intent it returns from the shadow's queue, so
		// consecutive presses on the same settings instance each get their own click's screen.
		return Screens.open(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void theMenuOpensAboutHelpTermsAndTheGuideAgain() {
		SettingActivity settings = settings();
		AboutActivity about = press(settings, R.id.about);
		assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
		HelpServiceActivity help = press(settings, R.id.help);
		assertEquals("file:///android_asset/ServiceProtocol.html", shadowOf((WebView) help.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl());
		assertTrue(press(settings, R.id.userInfo) instanceof UserInfoSetActivity);
		assertTrue(press(settings, R.id.logout) instanceof LogoutActivity);
		ComplaintActivity complaint = press(settings, R.id.complaint);
		assertEquals("意见反馈", ((TextView) complaint.findViewById(R.id.action_bar_title)).getText().toString());

		GuideActivity guide = press(settings, R.id.guide);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		// Jumping straight to the last page (count minus one) is what makes that page's close
		// button visible.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		Screens.await("the last guide page", () -> true);
		// The pager keeps more than one page as a child, and child order need not match page
		// order. So every child is searched, and only a button that is visible is clicked.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View close = pager.getChildAt(i).findViewById(R.id.actionBtn);
			if (close.getVisibility() == View.VISIBLE) {
				close.performClick();
			}
		}
		// Opened from settings, the guide only finishes on close and queues no further screen.
		// That is why the next started intent is null.
		assertTrue(guide.isFinishing());
		assertNull(shadowOf(guide).getNextStartedActivity());
	}

	@Test
	public void signingOutClearsTheSavedLoginAndOpensSignIn() {
		SettingActivity settings = settings();
		settings.findViewById(R.id.exit).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
		// The stored username is overwritten with an empty string rather than removed. With null
		// as the default, a removed key would return null and fail here.
		assertEquals("", PreferenceHelper.getPreferences(settings).getString("username", null));
		assertEquals("", MyApplication.getCarInfoStore().username);
		assertNull(MyApplication.getCurrentCar());
	}

	@Test
	public void theTermsLinkOfRegisterAndTheAddCarHelpOpenTheirPages() {
		NewRegisterActivity register = NewRegisterActivityTest.open();
		register.findViewById(R.id.helpLink).performClick();
		HelpServiceActivity terms = Screens.open(shadowOf(register).getNextStartedActivity());
		assertEquals("服务协议", ((TextView) terms.findViewById(R.id.action_bar_title)).getText().toString());
		// The page key "1" selects the add-vehicle help page, which the WebView loads from the
		// app's assets.
		AppHelpActivity help = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AppHelpActivity.class).putExtra("requested_page_key", "1"));
		assertEquals("file:///android_asset/addVehicleDescription.html", shadowOf((WebView) help.findViewById(R.id.app_help_webview)).getLastLoadedUrl());
	}
}
