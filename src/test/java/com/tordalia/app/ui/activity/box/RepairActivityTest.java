/*
 * Opens RepairActivity from the signed-in home screen and waits for its two accessory companies.
 * It then checks that tapping the second company loads that company's page, a path under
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
public class RepairActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void opensTheChosenCompanysPage() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		RepairActivity repair = Screens.open(new Intent(main, RepairActivity.class));
		ListView list = (ListView) repair.findViewById(R.id.listview);
		// Rows are read only after both have arrived, so row 1 exists.
		Screens.await("the accessory companies", () -> list.getAdapter().getCount() == 2);
		assertEquals("途虎轮胎", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText().toString());
		list.performItemClick(null, 1, 1);
		// loaded() opens the web screen that repair started and reads its last URL; row 1 maps to
		// the tyre path.
		assertEquals(StandInApplication.backend.url("/html/accessory/tyre"), InsureWebActivityTest.loaded(repair));
	}
}
