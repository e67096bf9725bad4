/*
 * Robolectric tests of the hub CarNetMainActivity. After sign-in it must open on the map tab and
 * upload the user's card. request() has a Peer for 13600000004 send a subscribe presence, waits
 * for the notification carrying EXTRA_USER, opens the hub from that notification's intent and
 * returns the dialog holding a 拒绝 button. The tests press 同意 or 拒绝 and wait for the peer to
 * receive subscribed or unsubscribed.
 */
package com.tordalia.client.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.fragment.CarForPublicAMapFragment;
import com.tordalia.client.Peer;

import org.jivesoftware.smack.packet.Presence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CarNetMainActivityTest {
	private Peer peer;

	@After
	public void pause() {
		Screens.pauseAll();
		// Only the friend request tests set peer, so it may still be null here.
		if (peer != null) {
			peer.close();
		}
	}

	@Test
	public void opensOnTheMapAndPublishesMyCard() {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		assertTrue(hub.getCurrentTab().fragment instanceof CarForPublicAMapFragment);
		// The view with id 0 is the first tab's label, which must read 地图.
		assertEquals("地图", ((TextView) hub.findViewById(0)).getText().toString());
		// The card is uploaded without any user action, so the test waits for it and then checks
		// that it carries the plate in its LPNO element.
		Screens.await("my card on the server", () -> StandInApplication.backend.store.user("13800000001").has("card"));
		assertTrue(StandInApplication.backend.store.user("13800000001").get("card").getAsString().contains("<LPNO>京A12345</LPNO>"));
	}

	@Test
	public void aFriendRequestIsAgreed() throws Exception {
		Dialog dialog = request("一起自驾吧");
		assertTrue(text(dialog.getWindow().getDecorView()).contains("13600000004请求添加您为车友(一起自驾吧)"));
		button(dialog.getWindow().getDecorView(), "同意").performClick();
		assertEquals("13800000001@dinaim", peer.awaitPresence(Presence.Type.subscribed).getFrom());
	}

	@Test
	public void aFriendRequestIsRefused() throws Exception {
		Dialog dialog = request(null);
		button(dialog.getWindow().getDecorView(), "拒绝").performClick();
		assertEquals("13800000001@dinaim", peer.awaitPresence(Presence.Type.unsubscribed).getFrom());
	}

	/** A request from another user reaches the signed-in user as a notification that opens the hub's contacts with a dialog. */
	private Dialog request(String message) throws Exception {
		// The signed-in hub is opened first so that the presence has someone to reach; the hub
		// returned is a different one, opened from the notification.
		Screens.carNet("13800000001", "123456");
		peer = new Peer("13600000004");
		peer.send("13800000001@dinaim", Presence.Type.subscribe, message);
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Screens.await("the request's notification", () -> requestIntent(notifications) != null);
		CarNetMainActivity hub = Screens.open(requestIntent(notifications));
		assertEquals("车友", ((TextView) hub.getChatActionBar().getChildAt(1)).getText().toString());
		// Other dialogs may be showing, so the first one that has a 拒绝 button is taken as the
		// request dialog.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (button(dialog.getWindow().getDecorView(), "拒绝") != null) {
				return dialog;
			}
		}
		throw new AssertionError("no request dialog");
	}

	/** The intent of the notification that carries a request, if one has been posted. */
	private static Intent requestIntent(NotificationManager notifications) {
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
			if (intent.hasExtra(CarNetMainActivity.EXTRA_USER)) {
				return intent;
			}
		}
		return null;
	}

	static String text(View view) {
		// A TextView's own text comes first, then the text of its children in order with no
		// separator; for example, a group holding TextViews "A" and "B" gives "AB".
		StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	static Button button(View view, String label) {
		if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			// Children are searched depth first in order, so the first match wins; a null result
			// means no match, which request() relies on to skip other dialogs.
			Button found = button(((ViewGroup) view).getChildAt(i), label);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
