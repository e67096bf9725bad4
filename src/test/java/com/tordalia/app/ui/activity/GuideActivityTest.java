/*
 * Opens the guide with the enter extra set to "guider" and pages through its three pages. It then
 * clicks the one visible action button, which must start LoginActivity and finish the guide.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class GuideActivityTest {

	@Test
	public void pagesThroughToSignIn() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("enter", "guider");
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		for (int page = 1; page < 3; page++) {
			pager.setCurrentItem(page);
			Screens.await("page " + page, () -> true);
		}
		View last = null;
		// Only pages currently held as children of the pager are searched. If none of them shows
		// the button, last stays null and the click throws.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i).findViewById(R.id.actionBtn);
			if (page.getVisibility() == View.VISIBLE) {
				last = page;
			}
		}
		last.performClick();
		assertEquals(LoginActivity.class.getName(), Screens.awaitStarted(guide).getComponent().getClassName());
		assertEquals(true, guide.isFinishing());
	}
}
