package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

	private Intent launch() {
		// setup drives the new activity through its lifecycle up to resumed; awaitStarted then
		// waits for the intent the splash starts.
		return Screens.awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
	}

	@Test
	public void firstLaunchOpensTheGuide() {
		Intent next = launch();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("guider", next.getStringExtra("enter"));
	}

	@Test
	public void launchAfterTheGuideOpensSignIn() {
		Intent guide = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("enter", "guider");
		// Running the guide with enter=guider, as a first launch does, is the only step before the
		// second launch, which then goes to sign-in.
		Robolectric.buildActivity(GuideActivity.class, guide).setup();
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void savedAccountSignsInByItself() {
		// commit writes synchronously, so the splash finds the saved account as soon as it starts.
		PreferenceHelper.getPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("username", "13800000001").putString("password", "123456").commit();
		assertEquals(MainTabActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals("1001", com.tordalia.app.MyApplication.getCarInfoStore().userId);
	}

	@Test
	public void updateOfferShowsItsDialog() {
		StandInApplication.backend.store.setLatestVersion("1.1", false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The version check answers later than setup returns, so the test polls until the latest
		// dialog is showing.
		Screens.await("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog).contains(splash.getString(R.string.update_msg)));

		// a forced update downloads too
		StandInApplication.backend.store.setLatestVersion("1.1", true);
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Comparing with the first dialog makes the wait pass only once the second launch's own
		// dialog is up.
		Screens.await("the forced update dialog", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// Confirming the forced update downloads into the app's external files directory under
		// this name; the wait polls until the file exists.
		File apk = new File(splash.getExternalFilesDir(null), "updata.apk");
		Screens.await("the update downloaded", apk::exists);
	}

	@Test
	public void unreachableServerShowsTheNetworkError() {
		// Port 1 on the loopback address is chosen so the request gets no server's answer.
		com.tordalia.app.MyApplication.saasApiFullUrl = "http://127.0.0.1:1/saasapi/saasapi";
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// the progress dialog shows first; the error dialog follows it
		Screens.await("the error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog()).contains(splash.getString(R.string.neterror_title)));
	}

	/**
	 * Walks the dialog's decor view depth first and joins the text of each TextView, one per line,
	 * so a message is found wherever the layout puts it.
	 */
	static String texts(Dialog dialog) {
		StringBuilder all = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), all);
		return all.toString();
	}

	private static void collect(android.view.View view, StringBuilder all) {
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append('\n');
		}
		// Containers recurse into each child in order; views that are neither a TextView nor a
		// ViewGroup add nothing.
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), all);
			}
		}
	}
}
