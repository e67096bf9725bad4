package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.client.ui.activity.CarFriendInfoActivity;
import com.tordalia.client.ui.activity.SingleCarForChatMapActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class VehicleSearchActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void aPlateFindsThePublicCarShownOnAMap() {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		hub.findViewById(R.id.search_layout).performClick();
		VehicleSearchActivity search = Screens.open(Screens.awaitStarted(hub));
		// it opens on the public cars of the user's city, Beijing: one
		Screens.await("the city's cars", () -> StandInApplication.backend.received("searchVehicle") == 1 && search.requestDone);
		assertEquals(1, search.searchAdapter.getCount());
		// a retry asks for the same city
		search.findViewById(R.id.btn_retry).performClick();
		Screens.await("the city's cars again", () -> StandInApplication.backend.received("searchVehicle") == 2 && search.requestDone);
		assertEquals(1, search.searchAdapter.getCount());

		((MyEditText) search.findViewById(R.id.keywordEdit)).setText("甘j");
		search.findViewById(R.id.searchButton).performClick();
		Screens.await("the plate's car", () -> search.searchAdapter.getCount() == 1);
		ListView results = search.findViewById(R.id.resultListView);
		// The row view is built from the adapter so the click carries a real view, as a tap on the
		// list would.
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		SingleCarForChatMapActivity map = Screens.open(Screens.awaitStarted(search));
		// The point item and its marker tag may appear at different times, so the wait checks for
		// both.
		Screens.await("the car on the map", () -> map.poiData.getItem("5004") != null && map.poiData.getItem("5004").getTag() != null);
		Marker marker = (Marker) map.poiData.getItem("5004").getTag();
		map.getMap2().performMarkerClick(marker);
		// The marker click asks for the owner's card, keyed by the owner's number; the wait ends
		// once getCard returns it.
		Screens.await("the owner's card", () -> map.getCard("13600000004") != null);
		// with the card at hand, the window shows the owner's name, not the loading note
		View window = map.getInfoWindow(marker);
		assertEquals(View.VISIBLE, window.findViewById(R.id.tvNickname).getVisibility());
		assertEquals(View.GONE, window.findViewById(R.id.pbLoading).getVisibility());
		map.getMap2().performInfoWindowClick(marker);
		// getNextStartedActivity takes the intent the info window click started on the map screen.
		Intent card = shadowOf(map).getNextStartedActivity();
		assertEquals(CarFriendInfoActivity.class.getName(), card.getComponent().getClassName());
	}
}
