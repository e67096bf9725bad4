/*
 * Opens OnlineInsureActivity from the signed-in home screen and waits for its three insurers. It
 * then checks that tapping the second insurer loads that insurer's page, a path under
 * StandInApplication.backend's URL, in InsureWebActivity.
 */
package com.tordalia.app.ui.activity.box;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OnlineInsureActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void opensTheChosenInsurersPage() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		OnlineInsureActivity insure = Screens.open(new Intent(main, OnlineInsureActivity.class));
		ListView list = (ListView) insure.findViewById(R.id.listview);
		// Rows are read only after all three have arrived, so row 1 exists.
		Screens.await("the insurers", () -> list.getAdapter().getCount() == 3);
		assertEquals("人保车险", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());
		list.performItemClick(null, 1, 1);
		// loaded() opens the web screen that insure started and reads its last URL; row 1 maps to
		// the picc path.
		assertEquals(StandInApplication.backend.url("/html/insurer/picc"), InsureWebActivityTest.loaded(insure));
	}
}
