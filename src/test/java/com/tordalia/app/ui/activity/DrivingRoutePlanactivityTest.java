/*
 * Follows a navigation task from the sender's side. ShakeNaviActivityTest.sendTask starts the
 * route screen toward the other car, and NavigationReceiveActivityTest.receive takes the task on
 * the receiving side. The sender then keeps fetching pushes until it is told the other party
 * started, and shows that car's moved position. Closing the task from the route screen returns to
 * ShakeNaviActivity, clears the stored taskId and pushes a message to the receiver.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivity;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class DrivingRoutePlanactivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void followsTheOtherPartyOnceItStartsAndClosesTheTask() {
		DrivingRoutePlanactivity route = ShakeNaviActivityTest.sendTask(Screens.home("13800000001", "123456"), "京D135");
		// The route counts as drawn once the map holds at least one polyline.
		Screens.await("the route to the other party", () -> !route.map.getPolylines().isEmpty());
		NavigationReceiveActivityTest.receive();
		// the receiver's car moved since the task was sent
		StandInApplication.backend.store.setCar("5003", "{\"position\": {\"latitude\": 39.93, \"longitude\": 116.44}}");
		TextView status = (TextView) route.findViewById(R.id.status);
		// Every poll calls Screens.push for the sender's account before reading the status, so the
		// push is fetched again until the status changes.
		Screens.await("the sender told that the task started", () -> {
			Screens.push("13800000001", false);
			return "对方已开启导航".equals(status.getText().toString());
		});
		// startMarker2 follows the other car, and its position must match the moved car within
		// 0.01.
		Screens.await("where the other party's car is", () -> route.startMarker2 != null);
		assertEquals(39.93, route.startMarker2.getPosition().latitude, 0.01);

		// back on the sender's phone
		Screens.home("13800000001", "123456");
		route.findViewById(R.id.close).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the close dialog leads back to ShakeNaviActivity.
		assertEquals(ShakeNaviActivity.class.getName(), Screens.awaitStarted(route).getComponent().getClassName());
		// The stored task id is cleared asynchronously, so the empty value is awaited.
		Screens.await("the task closed", () -> MyApplication.getPreferenceStore().taskId.isEmpty());
		// The receiver's first stored push is the close message, identified by its msgType.
		assertEquals("52", StandInApplication.backend.store.pushes("13500000005").get(0).get("msgType").getAsString());
	}
}
