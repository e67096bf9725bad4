/*
 * Checks the home tab's detection button. With the bound car's score, it starts DetectionActivity
 * carrying the score as a string extra. With examResultType set to "0", it starts nothing and
 * shows a toast instead.
 */
package com.tordalia.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.activity.DetectionActivity;
import com.tordalia.app.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class HomePageFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}


	@Test
	public void detectionOpensWithTheScoreOfTheBoundCar() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		main.findViewById(R.id.home_detection).performClick();
		// The click starts DetectionActivity at once, so the next started Intent is read without a
		// wait.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DetectionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("92", next.getStringExtra("scoreValue"));
	}

	@Test
	public void carWithoutScoreGetsNoDetection() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		((HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")).examResultType = "0";
		// examResultType was set on the fragment found by ViewPager's tag for page 0, before this
		// click reads it.
		main.findViewById(R.id.home_detection).performClick();
		// A null next Intent shows that nothing was started.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		assertEquals("暂时没有车况指数,请稍后再试！", ShadowToast.getTextOfLatestToast());
	}
}
