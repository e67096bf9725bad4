/*
 * Checks the public-car map in the car-net hub. Once a public car's item appears, a tap on its
 * marker loads the owner's card into the fragment's cache, and the info window shows the owner's
 * nickname. A tap on the window then starts CarFriendInfoActivity with the owner's jid.
 */
package com.tordalia.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.activity.CarFriendInfoActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CarForPublicAMapFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void aPublicCarShowsItsOwnersCard() {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		// The map fragment is found by its tag "map" in the hub's fragment manager.
		CarForPublicAMapFragment map = (CarForPublicAMapFragment) hub.getSupportFragmentManager().findFragmentByTag("map");
		Screens.await("the public cars in sight", () -> map.poiData.getItem("5004") != null);
		// The marker is kept as the item's tag.
		Marker marker = (Marker) map.poiData.getItem("5004").getTag();
		map.getMap3().performMarkerClick(marker);
		// instanceof also rules out a null or a non-Card value cached for the owner, so the window
		// is read only once the card itself is there.
		Screens.await("the owner's card", () -> map.getCached("13600000004") instanceof Card);
		TextView name = (TextView) map.getInfoWindow(marker).findViewById(R.id.nick_name);
		assertEquals("王师傅", name.getText().toString());

		map.getMap3().performInfoWindowClick(marker);
		// The Robolectric shadow records the Intent the hub started on the info window click.
		Intent card = shadowOf(hub).getNextStartedActivity();
		assertEquals(CarFriendInfoActivity.class.getName(), card.getComponent().getClassName());
		// The jid joins the owner's user id and a domain after the @ sign.
		assertEquals("13600000004@dinaim", card.getStringExtra("jid"));
	}
}
