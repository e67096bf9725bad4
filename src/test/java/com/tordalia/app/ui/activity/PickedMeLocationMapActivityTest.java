/*
 * Follows one pick-up request across two accounts on the same device. The first user asks the
 * owner of plate 京D13579. The owner signs in, opens the request's map screen and confirms the
 * dialog, which hands off to an external map app and sends echoPickMeUp. The first user signs in
 * again and sees the request answered.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.bean.SearchUserOrVehBean;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class PickedMeLocationMapActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void theUserAskedComesToPickMeUpAndTheMapAppShowsTheWay() {
		PickedMeActivityTest.request(Screens.home("13800000001", "123456"), "京D13579");
		// the owner of that car, on this phone, opens the request: it waits at 39.90, 116.40
		MainTabActivity main = Screens.home("13500000005", "111111");
		// The destination is passed as string extras and the from coordinates are left empty.
		PickedMeLocationMapActivity map = Screens.open(new Intent(main, PickedMeLocationMapActivity.class).putExtra("title", "张伟")
				.putExtra("recdId", "R1").putExtra("vechid", "5003").putExtra("fromLat", "").putExtra("fromLon", "")
				.putExtra("toLat", "39.90").putExtra("toLon", "116.40"));
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		Intent handOff = Screens.awaitStarted(map);
		// The hand-off intent targets the map app by package, so only the package is checked.
		assertEquals("com.baidu.BaiduMap", handOff.getPackage());
		// echoPickMeUp is counted on the backend and awaited, since it may be sent after the
		// hand-off.
		Screens.await("the answer sent", () -> StandInApplication.backend.received("echoPickMeUp") == 1);

		// the one who asked sees the answer
		PickedMeActivity picked = Screens.open(new Intent(Screens.home("13800000001", "123456"), PickedMeActivity.class));
		ListView mine = (ListView) picked.findViewById(com.tordalia.app.R.id.listView);
		// An item status of 2 is what this wait calls answered; the count of 2 is the one request
		// plus the list's extra row.
		Screens.await("my request answered", () -> mine.getAdapter().getCount() == 2
				&& "2".equals(((SearchUserOrVehBean.DataBean) mine.getAdapter().getItem(0)).status));
	}
}
