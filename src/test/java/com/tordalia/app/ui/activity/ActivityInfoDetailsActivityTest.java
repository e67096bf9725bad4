package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ActivityInfoDetailsActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Taps the home carousel's page, once the news have come. */
	static void tapAd(FragmentActivity home, int page) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_ad_pager);
		// Waits until the adapter holds more than page items, because the news arrive some time
		// after the home screen opens.
		Screens.await("the news", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
		pager.setCurrentItem(page);
		// FragmentPagerAdapter tags each page's fragment android:switcher:<pager id>:<position>,
		// so the page is found by that tag once the pager has added it.
		Screens.await("the page", () -> home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_ad_pager + ":" + page) != null);
		// the page's own view, inside the frame that support-v4 puts around a fragment's view
		View image = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_ad_pager + ":" + page).getView()
				.findViewById(R.id.home_ad_image);
		((View) image.getParent()).performClick();
	}

	@Test
	public void signsUpForTheActivityOfTheCarousel() throws Exception {
		MainTabActivity main = Screens.home("13800000001", "123456");
		tapAd(main, 1);
		// The tap starts the detail screen; the test opens that intent itself.
		Intent started = Screens.awaitStarted(main);
		ActivityInfoDetailsActivity detail = Screens.open(started);
		TextView title = (TextView) detail.findViewById(R.id.publishTime);
		// The view with id publishTime is waited on until it shows the item's title, which marks
		// the load as done.
		Screens.await("the activity", () -> "冬季保养季".equals(title.getText().toString()));
		assertEquals("北京运通大众4S店", ((TextView) detail.findViewById(R.id.carrierDepteName)).getText().toString());
		assertEquals("12-05 10:00", ((TextView) detail.findViewById(R.id.timeTextView)).getText().toString());
		String page = shadowOf((WebView) detail.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl();
		// The page's HTML is fetched from its URL and searched for the item's text; the text is
		// not read from the WebView.
		assertTrue(new String(new java.net.URL(page).openStream().readAllBytes(), "UTF-8").contains("报名后由门店联系您预约"));

		TextView button = (TextView) detail.findViewById(R.id.actionbar_btn_bottom);
		assertEquals("立即报名", button.getText().toString());
		button.performClick();
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		// The dialog quotes the item's title.
		assertTrue(SplashActivityTest.texts(confirm).contains("确定报名“冬季保养季”吗？"));
		confirm.getConfirmButton().performClick();
		// The toast appears only once the sign-up has come back from the server.
		Screens.await("the sign-up", () -> ShadowToast.showedToast("您已报名：冬季保养季"));
		assertEquals("已报名", button.getText().toString());

		// the server keeps the sign-up: the item shows it when it is opened again
		ActivityInfoDetailsActivity again = Screens.open(started);
		TextView state = (TextView) again.findViewById(R.id.actionbar_btn_bottom);
		Screens.await("the state", () -> "已报名".equals(state.getText().toString()));
		assertEquals(View.VISIBLE, state.getVisibility());
	}

	@Test
	public void anItemThatIsGoneOffersToLoadAgain() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// 999 is an id for which the item cannot be loaded.
		ActivityInfoDetailsActivity detail = Screens.open(new Intent(main, ActivityInfoDetailsActivity.class).putExtra("newsId", "999").putExtra("menuId", "2"));
		View retry = detail.findViewById(R.id.layout_bottom);
		Screens.await("the retry bar", () -> retry.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.image_list).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.actionbar_btn_bottom).getVisibility());
		// Tapping close hides the bar at once and loads again; the item is still missing, so the
		// bar returns.
		detail.findViewById(R.id.close_button).performClick();
		assertEquals(View.INVISIBLE, retry.getVisibility());
		Screens.await("the retry bar again", () -> retry.getVisibility() == View.VISIBLE);
	}
}
