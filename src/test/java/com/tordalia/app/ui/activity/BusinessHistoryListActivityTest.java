/*
 * Tests the service-record history. add drives the add screen the way a user does, then hands its
 * result back to the list so it reloads. The tests check ordering, stored fields and a refused
 * save. button finds a dialog button by its label, and type writes straight into a text field
 * without going through its picker.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.bean.BusinessHisListBean;
import com.tordalia.app.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BusinessHistoryListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/**
	 * Searches depth-first in child order, checking the view itself before its children. It
	 * returns null when no Button has exactly that text, which would make add fail on the click.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Adds a record on the add screen as the user does, and hands its result back to the list. */
	private static void add(BusinessHistoryListActivity history, int type, String topic, String cost) {
		history.findViewById(R.id.actionbar_btn_bottom).performClick();
		Intent intent = shadowOf(history).getNextStartedActivity();
		AddBusinessHisActivity add = Screens.open(intent);
		add.findViewById(R.id.plate_no).performClick();
		// Confirming this picker with 确定 is what dates the record; without it, the save is refused
		// with 请选择日期, as the second test shows.
		Dialog picker = ShadowDialog.getLatestDialog();
		button(picker.getWindow().getDecorView(), "确定").performClick();
		add.findViewById(R.id.mileage_reading).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, type, type);
		// The topic is typed into R.id.repair_date and the cost into R.id.repair_remark, with the
		// store name in R.id.repair_amount between them.
		type(add, R.id.repair_date, topic);
		type(add, R.id.repair_amount, "4S店");
		type(add, R.id.repair_remark, cost);
		add.findViewById(R.id.actionbar_btn_bottom).performClick();
		Screens.await("the record saved", add::isFinishing);
		// Robolectric does not pass a result from one activity to another by itself, so the add
		// screen's result code is delivered to the list by hand.
		shadowOf(history).receiveResult(intent, shadowOf(add).getResultCode(), null);
	}

	@Test
	public void recordsAddedForTheCarListNewestFirst() {
		Screens.home("13800000001", "123456");
		BusinessHistoryListActivity history = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BusinessHistoryListActivity.class));
		// loaded is awaited so the zero count reflects a finished load rather than a list not yet
		// filled.
		Screens.await("the empty history", () -> history.loaded);
		assertEquals(0, history.adapter.getCount());

		add(history, 0, "常规保养", "680");
		add(history, 1, "更换刹车片", "420");
		Screens.await("the two records", () -> history.adapter.getCount() == 2);
		BusinessHisListBean.Business newest = history.adapter.getItems().get(0);
		assertEquals("更换刹车片", newest.topic);
		assertEquals("2", newest.type);
		assertEquals(DateUtils.formatNow("yyyy-M-d"), newest.handleDate);
		ListView rows = (ListView) history.findViewById(R.id.listview);
		// Newest first puts the first record, costing 680, at row 1; its cost shows in
		// R.id.date_view as 费用：680元.
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("费用：680元", ((TextView) row.findViewById(R.id.date_view)).getText().toString());
	}

	@Test
	public void aRecordWithoutDateIsNotSent() {
		AddBusinessHisActivity add = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AddBusinessHisActivity.class));
		type(add, R.id.mileage_reading, "保养");
		type(add, R.id.repair_date, "常规保养");
		add.findViewById(R.id.actionbar_btn_bottom).performClick();
		assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
	}
}
