/*
 * Opens web module pages from the car service screen and the home screen. For each page it checks
 * the H5WebActivity title, that the WebView loaded an address under the backend's /html/ path, and
 * the page content fetched from that address. page() accepts either a button id or any Runnable
 * that starts the screen. A module type with no page produces a toast and loads nothing.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(AppTestRunner.class)
public class H5WebActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * Signs in and opens the car service screen through the home screen's 4S button.
	 */
	private static ServiceForCarActivity services() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		main.findViewById(R.id.home_4s).performClick();
		return Screens.open(Screens.awaitStarted(main));
	}

	/** Opens the module page that the view starts, and gives the page the stand-in serves there. */
	private static String page(Activity from, int button, String title) throws Exception {
		// The method reference binds the view found here, and the click itself runs in the other
		// overload.
		return page(from, from.findViewById(button)::performClick, title);
	}

	private static String page(Activity from, Runnable click, String title) throws Exception {
		click.run();
		H5WebActivity web = Screens.open(Screens.awaitStarted(from));
		assertEquals(title, web.mActionBar.getTitleView().getText().toString());
		WebView view = (WebView) web.findViewById(R.id.act_managelocation_wv);
		// The address is set only after the module lookup returns, so it is awaited before being
		// read.
		Screens.await("the module's address", () -> shadowOf(view).getLastLoadedUrl() != null);
		String url = shadowOf(view).getLastLoadedUrl();
		// Passing the url as the message shows the wrong address when the prefix check fails.
		assertTrue(url, url.startsWith(StandInApplication.backend.url("/html/")));
		try (InputStream in = new URL(url).openStream()) {
			// The whole body is read and decoded as UTF-8, so callers can search it for text.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void buyInsurance() throws Exception {
		ServiceForCarActivity services = services();
		assertTrue(page(services, R.id.service_for_car, "购买保险").contains("<h1>购买保险</h1>"));
	}

	@Test
	public void myInsuranceOrders() throws Exception {
		ServiceForCarActivity services = services();
		assertTrue(page(services, R.id.service_for_service, "保险订单").contains("张先生，这里是您在本平台购买的车险订单"));
	}

	@Test
	public void aModuleOfTheServiceGrid() throws Exception {
		ServiceForCarActivity services = services();
		GridView grid = (GridView) services.findViewById(R.id.service1);
		assertEquals(5, grid.getAdapter().getCount());
		// Position 3 is the fourth of the grid's five modules.
		assertTrue(page(services, () -> grid.performItemClick(null, 3, 3), "汽车精洗").contains("<h1>汽车精洗</h1>"));
	}

	@Test
	public void dailyEarnings() throws Exception {
		MainTabActivity main = Screens.home("13800000001", "123456");
		assertTrue(page(main, R.id.home_earnings, "天天收益").contains("<h1>天天收益</h1>"));
	}

	@Test
	public void aModuleNotOpenShowsTheServersNote() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		// The module type is passed directly in the intent, without going through any button.
		H5WebActivity web = Screens.open(new Intent(main, H5WebActivity.class).putExtra("moduleType", "9"));
		Screens.await("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("暂未开通该服务", ShadowToast.getTextOfLatestToast());
		// A null last URL shows that the WebView never loaded a page.
		assertNull(shadowOf((WebView) web.findViewById(R.id.act_managelocation_wv)).getLastLoadedUrl());
	}
}
