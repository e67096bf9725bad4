/*
 * Checks the vehicle-check results screen, opened with a score. It loads the checked systems into
 * a list and shows a summary line with that score. Tapping a system opens its individual checks,
 * and the action bar's bottom button opens the fault-code history. The counts asserted here mirror
 * the backend's data for the first test account's car.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.adapter.FaultListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class VehicleExamEventActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void listsTheCheckedSystemsAndTheFaultCodeHistory() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		VehicleExamEventActivity events = Screens.open(new Intent(main, VehicleExamEventActivity.class).putExtra("scoreValue", "92"));
		// powerList is set once the check results have arrived. Until then the adapter and summary
		// are not filled.
		Screens.await("the checked systems", () -> events.powerList != null);
		// The score in the summary line is the scoreValue extra, "92".
		assertEquals("我的我的速腾体检得分：92", events.summaryView.getText().toString());
		assertEquals(5, events.eventAdapter.getCount());
		assertEquals(4, ((VehicleExamItem) events.eventAdapter.getItem(0)).total);
		assertEquals(1, ((VehicleExamItem) events.eventAdapter.getItem(3)).total);

		ListView systems = (ListView) events.findViewById(R.id.listView);
		// System 0 reported 4 checks, and its detail list shows exactly those 4.
		systems.performItemClick(null, 0, 0);
		VehicleExamDetailActivity power = Screens.open(Screens.awaitStarted(events));
		ListView checks = (ListView) power.findViewById(R.id.listView);
		assertEquals(4, checks.getAdapter().getCount());
		View voltage = checks.getAdapter().getView(0, null, checks);
		assertEquals("13.6V", ((TextView) voltage.findViewById(R.id.param_name)).getText().toString());
		assertEquals("正常", ((TextView) voltage.findViewById(R.id.penalty_desc)).getText().toString());

		events.mActionBar.getBottomButton().performClick();
		FaultHistoryListActivity history = Screens.open(Screens.awaitStarted(events));
		FaultListAdapter faults = (FaultListAdapter) history.adapter;
		Screens.await("the fault codes", () -> faults.getCount() == 3);
		assertEquals("P0171", faults.getItem(0).tcCode);
		// The first code's disappear time is an empty string.
		assertEquals("", faults.getItem(0).tcDisappearTime);
		assertEquals("U0100", faults.getItem(2).tcCode);
		// Every row is built so the adapter binds each item, including the empty disappear time.
		// The test passes only if no row throws.
		for (int i = 0; i < 3; i++) {
			faults.getView(i, null, history.listView);
		}
	}
}
