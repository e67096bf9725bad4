/*
 * Drives the help pager to its final page and checks that the start button on that page finishes
 * the screen with RESULT_OK.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MainHelpPagerActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void theLastPageStartsTheApp() {
		MainHelpPagerActivity help = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainHelpPagerActivity.class));
		ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
		// The last page's index is the adapter's count minus one, so a pager of four pages is
		// moved to index 3.
		int last = pager.getAdapter().getCount() - 1;
		pager.setCurrentItem(last);
		// FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>",
		// and a page's fragment exists only after the pager has created it, so the test waits for
		// that tag before it looks up the page's button.
		Screens.await("the last page", () -> help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + last) != null);
		help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + last).getView().findViewById(R.id.button_va_start)
				.performClick();
		assertTrue(help.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
	}
}
