/*
 * Has the peer send a location message, then checks that tapping it in the chat opens
 * ChatLocationShareActivity on the sent place. The activity's latitude, the first marker's
 * longitude and the address in the marker's info window must all come from the message's
 * extrajson.
 */
package com.tordalia.client.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.client.Peer;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class ChatLocationShareActivityTest {
	private Peer peer;

	@After
	public void pause() {
		Screens.pauseAll();
		peer.close();
	}

	@Test
	public void aSharedLocationOpensOnItsMap() throws Exception {
		peer = new Peer("13900000002");
		ChatActivity chat = ChatActivityTest.chat("13900000002@dinaim", "李女士");
		Message location = new Message("13800000001@dinaim", Message.Type.chat);
		location.setBody("兰州市城关区");
		// Latitude and longitude travel as strings inside the JSON, yet the map must end up with
		// the numbers.
		location.setProperty("extrajson", "{\"message\":\"兰州市城关区\",\"latitude\":\"36.061\",\"longitude\":\"103.834\"}");
		peer.connection.sendPacket(location);
		Screens.await("the location in the chat", () -> chat.chatAdapter.getCount() == 1);
		ListView list = chat.pullRefreshListView.getRefreshableView();
		// Position 1 is the message's row, after the list header at 0.
		list.performItemClick(null, 1, 0);
		Intent show = Screens.awaitStarted(chat);
		ChatLocationShareActivity map = Screens.open(show);
		// Both must hold: the latitude parsed from the message, and at least one marker on screen.
		Screens.await("the marked place", () -> map.lat == 36.061 && map.getMap2().getMapScreenMarkers().size() > 0);
		Marker marker = map.getMap2().getMapScreenMarkers().get(0);
		assertEquals(103.834, marker.getPosition().longitude, 1e-6);
		// The info window must show the address carried in the JSON's message field.
		assertEquals("兰州市城关区", ((TextView) map.getInfoWindow(marker).findViewById(R.id.chat_locate_address_info)).getText().toString());
	}
}
