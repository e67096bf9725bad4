/*
 * Tests the violation query form PeccQueryActivity and what it hands to PeccResultsActivity. open
 * reaches the form from the home tab and waits until selectedRegion is set;
 * PeccResultsActivityTest relies on it too. The chosen city's rules decide whether the engine and
 * VIN fields show, their hints and the plate prefix. The form refuses to start the results while a
 * shown field is empty. A successful query is saved through savePeccOperRecord, and the next visit
 * starts the results of that saved query at once. A city not served here opens a confirm dialog
 * leading to a web page instead.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.box.InsureWebActivity;
import com.tordalia.app.ui.view.model.CityInfo;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PeccQueryActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** From the home tab: 4S button, violation tile; the form waits for the city list and the current car. */
	static PeccQueryActivity open() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		main.findViewById(R.id.home_4s).performClick();
		ServiceForCarActivity services = Screens.open(Screens.awaitStarted(main));
		services.findViewById(R.id.service_for_friend).performClick();
		PeccQueryActivity query = Screens.open(Screens.awaitStarted(services));
		// selectedRegion is set once the city list and the current car have arrived. Before that
		// the fields may still be empty, so every test waits here.
		Screens.await("the city list", () -> query.selectedRegion != null);
		return query;
	}

	@Test
	public void queriesTheCurrentCarsViolationsAndKeepsTheQuery() {
		PeccQueryActivity query = open();
		// Beijing asks for the whole engine number and no VIN
		assertEquals("北京  北京", query.cityView.getText().toString());
		assertEquals("京A12345", query.plateNoEdit.getText());
		assertEquals("EA211B001234", query.engineNoEdit.getInputText());
		assertEquals(View.GONE, query.findViewById(R.id.vinContainer).getVisibility());
		// The button reads the prefilled fields as they are; with the engine number complete and
		// no VIN shown, nothing else is needed.
		query.findViewById(R.id.queryBtn).performClick();
		PeccResultsActivity results = Screens.open(Screens.awaitStarted(query));
		ListView list = (ListView) results.findViewById(R.id.resultListView);
		Screens.await("the violations", () -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2026-11-20 08:35:00", ((TextView) row.findViewById(R.id.date_label)).getText().toString());
		assertEquals("罚款200元", ((TextView) row.findViewById(R.id.money_label)).getText().toString());
		// The saved-query request is awaited, not asserted at once, because it may reach the
		// backend after the results have loaded.
		Screens.await("the saved query", () -> StandInApplication.backend.received("savePeccOperRecord") == 1);

		// the next visit goes straight to the results of the kept query
		PeccQueryActivity again = Screens.open(new Intent(results, PeccQueryActivity.class));
		PeccResultsActivity kept = Screens.open(Screens.awaitStarted(again));
		// The results intent carries the full plate as brandId and the city code as city; 110100
		// is the city the first query used.
		assertEquals("京A12345", kept.getIntent().getStringExtra("brandId"));
		assertEquals("110100", kept.getIntent().getStringExtra("city"));
	}

	@Test
	public void aPlateLeftEmptyIsRefused() {
		PeccQueryActivity query = open();
		// Clearing the plate alone is enough for the refusal, and no results screen is started.
		query.plateNoEdit.setText("");
		query.findViewById(R.id.queryBtn).performClick();
		assertEquals("请填写完整的查询信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(query).getNextStartedActivity());
	}

	@Test
	public void theChosenCitysRulesDecideTheFields() {
		PeccQueryActivity query = open();
		pick(query, "广州");
		// Guangzhou asks for the last six characters of both numbers
		assertEquals("粤", query.plateNoEdit.getLabel().getText().toString());
		assertEquals(View.VISIBLE, query.findViewById(R.id.engineContainer).getVisibility());
		assertEquals(View.VISIBLE, query.findViewById(R.id.vinContainer).getVisibility());
		assertEquals("请输入发动机号后6位", ((TextView) query.engineNoEdit.findViewById(R.id.edittext_)).getHint().toString());
		assertEquals("请输入车架号后6位", ((TextView) query.vinEdit.findViewById(R.id.edittext_)).getHint().toString());
		query.plateNoEdit.setText("A12345");
		query.engineNoEdit.setText("001234");
		query.findViewById(R.id.queryBtn).performClick();
		// With the VIN still empty the same refusal appears, which shows the VIN is required in
		// this city. Filling it lets the query through.
		assertEquals("请填写完整的查询信息", ShadowToast.getTextOfLatestToast());
		query.vinEdit.setText("000001");
		query.findViewById(R.id.queryBtn).performClick();
		Intent results = Screens.awaitStarted(query);
		// The plate sent joins the prefix shown as the label with the typed rest: A12345 becomes
		// 粤A12345.
		assertEquals("粤A12345", results.getStringExtra("brandId"));
		assertEquals("440100", results.getStringExtra("city"));
	}

	@Test
	public void aCityNotQueriedHereOffersTheInsurersPage() {
		PeccQueryActivity query = open();
		pick(query, "天津");
		// Picking the unserved city leaves the shown city unchanged.
		assertEquals("北京  北京", query.cityView.getText().toString());
		ConfirmDialog offer = (ConfirmDialog) ShadowDialog.getLatestDialog();
		offer.getConfirmButton().performClick();
		InsureWebActivity page = Screens.open(Screens.awaitStarted(query));
		WebView web = (WebView) page.findViewById(R.id.act_managelocation_wv);
		assertEquals("http://www.pingan.com/ebusiness/auto/mobile/upingan/peccancyIndex.html", shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * Opens the city dialog and clicks the first row whose cityName matches. When no row matches,
	 * the AssertionError names the city, so a changed city list fails instead of querying some
	 * other city.
	 */
	private static void pick(PeccQueryActivity query, String city) {
		query.cityView.performClick();
		ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.stickyListView);
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			if (city.equals(((CityInfo) cities.getAdapter().getItem(i)).cityName)) {
				cities.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(city);
	}
}
