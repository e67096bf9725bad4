/*
 * Submits text through ComplaintActivity in both of its modes, chosen by the complaintExtraKey
 * extra: "1" for app feedback and "0" for a complaint about the current car's store. Each
 * successful send must show the thanks toast, finish the screen, and leave the submitted content
 * in the backend store. Blank or over-long text must be refused on the screen, and no request may
 * reach the server.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ComplaintActivityTest {

	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** App feedback as the settings' 投诉建议 item opens it. */
	static ComplaintActivity feedback() {
		// Waiting for sign-in to start its next screen makes sure the session exists before the
		// feedback screen opens.
		Screens.awaitStarted(LoginActivityTest.signIn("13900000002", "654321"));
		return Screens.open(new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class).putExtra(ComplaintActivity.complaintExtraKey, "1"));
	}

	@Test
	public void sendsAppFeedbackThatTheServerKeeps() {
		ComplaintActivity screen = feedback();
		GridView options = (GridView) screen.findViewById(R.id.gridView);
		// The second grid option ends up kept with suggestType "2", as checked below.
		options.performItemClick(null, 1, 1);
		((EditText) screen.findViewById(R.id.content)).setText("希望增加夜间模式");
		screen.findViewById(R.id.submit).performClick();
		Screens.await("the thanks", () -> ShadowToast.showedToast(screen.getString(R.string.aio_feedback_thanks)));
		assertEquals(true, screen.isFinishing());
		JsonObject kept = StandInApplication.backend.store.user("13900000002").getAsJsonArray("suggestions").get(0).getAsJsonObject();
		assertEquals("希望增加夜间模式", kept.get("content").getAsString());
		assertEquals("2", kept.get("suggestType").getAsString());
		// The kept record carries the signed-in account's user id.
		assertEquals("1002", kept.get("userId").getAsString());
	}

	@Test
	public void emptyOrTooLongFeedbackIsRefusedByTheScreen() {
		ComplaintActivity screen = feedback();
		((EditText) screen.findViewById(R.id.content)).setText("  ");
		screen.findViewById(R.id.submit).performClick();
		Screens.await("the empty tip", () -> ShadowToast.showedToast(screen.getString(R.string.aio_feedback_emptyTip)));
		((EditText) screen.findViewById(R.id.content)).setText(new String(new char[121]).replace('\0', '好'));
		screen.findViewById(R.id.submit).performClick();
		Screens.await("the length tip", () -> ShadowToast.showedToast(screen.getString(R.string.aio_feedback_tooLongTip)));
		assertFalse(screen.isFinishing());
		// A received count of zero for the suggestion request shows that neither refusal reached
		// the server.
		assertEquals(0, StandInApplication.backend.received("gidAppSuggest"));
	}

	@Test
	public void aComplaintGoesToTheCarsStore() {
		// Signing in through the home screen gives a current car, and its store is the one named
		// on the complaint screen.
		Screens.home("13800000001", "123456");
		ComplaintActivity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class)
				.putExtra(ComplaintActivity.complaintExtraKey, "0"));
		assertEquals("投诉中心", ((TextView) screen.findViewById(R.id.action_bar_title)).getText().toString());
		assertEquals("北京运通大众4S店", ((TextView) screen.findViewById(R.id.lpno)).getText().toString());
		((RadioButton) screen.findViewById(R.id.app)).setChecked(true);
		((GridView) screen.findViewById(R.id.gridView)).performItemClick(null, 1, 1);
		((EditText) screen.findViewById(R.id.content)).setText("承诺的赠品没有兑现");
		// In complaint mode, the content is sent together with the radio choice and the second
		// grid option.
		screen.findViewById(R.id.submit).performClick();
		Screens.await("the thanks", () -> ShadowToast.showedToast(screen.getString(R.string.aio_feedback_thanks)));
		assertTrue(screen.isFinishing());
		// The complaint is kept under the account's first car, not under the user.
		JsonObject car = StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject();
		JsonObject kept = car.getAsJsonArray("complaints").get(0).getAsJsonObject();
		assertEquals("D1101", kept.get("complainTarget").getAsString());
		assertEquals("2", kept.get("complainType").getAsString());
		assertEquals("承诺的赠品没有兑现", kept.get("content").getAsString());
	}
}
