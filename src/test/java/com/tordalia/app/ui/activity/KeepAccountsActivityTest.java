package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(AppTestRunner.class)
public class KeepAccountsActivityTest {
	/**
	 * Also clears the location fix that addsAnExpenseAtThePlaceOfTheCurrentFix sets as a system
	 * property, so it cannot leak into later tests.
	 */
	@After
	public void pause() {
		Screens.pauseAll();
		System.clearProperty("amap.location");
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The texts that a view shows, in order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		// The loop test also checks for ViewGroup, so a leaf view runs no iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	/**
	 * Every value, cost included, is stored as a JSON string, and objId is always "5001"; empty
	 * note or place strings are kept as "".
	 */
	private static JsonObject record(String recId, String date, String type, String cost, String note, String place) {
		JsonObject record = new JsonObject();
		String[][] fields = { { "recId", recId }, { "objId", "5001" }, { "handleDate", date }, { "type", type }, { "cost", cost },
				{ "content", note }, { "address", place } };
		for (String[] field : fields) {
			record.addProperty(field[0], field[1]);
		}
		return record;
	}

	/** Last month in the form given (days quoted). */
	private static String lastMonth(String format) {
		// Only the year and month of the shifted calendar are used, so the day clamping that
		// Calendar.add applies at month end has no effect; the day is a quoted literal in the
		// format.
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, -1);
		return new SimpleDateFormat(format).format(month.getTime());
	}

	/** Expenses of the current car saved before last month, as the stand-in keeps them: two on the 3rd, one on the 18th. */
	private static void savedLastMonth() {
		JsonArray records = new JsonArray();
		// The costs total 300 + 680 + 15.5 = 995.5. The third record uses the unpadded
		// "yyyy-M-'3'" form, yet it shares the 3rd's header with the padded first record. The
		// array replaces any earlier businessHis.
		records.add(record("r1", lastMonth("yyyy-MM-'03'"), "1", "300", "92号汽油加满", "北京市东城区"));
		records.add(record("r2", lastMonth("yyyy-MM-'18'"), "4", "680", "小保养", "北京市东城区"));
		records.add(record("r3", lastMonth("yyyy-M-'3'"), "2", "15.5", "", ""));
		StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject().add("businessHis", records);
	}

	/** Signs in and opens the ledger from the home tab's service box, on this month's records. */
	private static KeepAccountsActivity ledger() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		main.findViewById(R.id.home_box).performClick();
		ServiceForFriendActivity box = Screens.open(Screens.awaitStarted(main));
		box.findViewById(R.id.box_accounts).performClick();
		KeepAccountsActivity ledger = Screens.open(Screens.awaitStarted(box));
		// The total shows "--" until the month has loaded, so waiting for any other value marks
		// the load.
		Screens.await("this month's total", () -> !"--".equals(text(ledger, R.id.total_cost)));
		return ledger;
	}

	/** Turns the wheels of the picker that is showing to the date (day 0: no day wheel) and confirms. */
	private static void pick(String year, String month, int day) {
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		WheelView years = (WheelView) picker.findViewById(R.id.year);
		// Moves the year wheel by the difference from the current year, so it assumes the wheel
		// starts on the current year; for next year it moves one item forward.
		years.setCurrentItem(years.getCurrentItem() + Integer.parseInt(year) - Calendar.getInstance().get(Calendar.YEAR));
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(Integer.parseInt(month) - 1);
		if (day > 0) {
			((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
		}
		picker.getConfirmButton().performClick();
	}

	/** The ledger turned to last month, whose three records the stand-in holds. */
	private static KeepAccountsActivity onLastMonth() {
		savedLastMonth();
		KeepAccountsActivity ledger = ledger();
		ledger.findViewById(R.id.endMonth_layout).performClick();
		// Day 0 leaves the day wheel alone, since the month picker has none.
		pick(lastMonth("yyyy"), lastMonth("M"), 0);
		Screens.await("last month's records", () -> ledger.recordAdapter.getCount() == 3);
		return ledger;
	}

	private static List<String> row(ListView list, int position) {
		return texts(list.getAdapter().getView(position, null, list));
	}

	@Test
	public void showsAMonthOfTheCarGroupedByDateWithItsTotal() {
		savedLastMonth();
		KeepAccountsActivity ledger = ledger();
		// The records are all last month's, so the opening month is empty with total "0".
		assertEquals(0, ledger.recordAdapter.getCount());
		assertEquals("0", text(ledger, R.id.total_cost));
		// a month still to come is refused
		ledger.findViewById(R.id.endMonth_layout).performClick();
		// January of next year lies ahead, so it is refused with a toast and the year label keeps
		// the current year.
		pick(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), "1", 0);
		assertEquals(ledger.getString(R.string.set_time_reset), ShadowToast.getTextOfLatestToast());
		assertEquals(DateUtils.formatNow("yyyy"), text(ledger, R.id.startMonth_text));

		ledger.findViewById(R.id.endMonth_layout).performClick();
		pick(lastMonth("yyyy"), lastMonth("M"), 0);
		Screens.await("last month's records", () -> ledger.recordAdapter.getCount() == 3);
		assertEquals(lastMonth("yyyy'年'"), text(ledger, R.id.startMonth_text));
		assertEquals(lastMonth("M'月'"), text(ledger, R.id.endMonth_text));
		// 300 + 680 + 15.5 = 995.5.
		assertEquals("995.5", text(ledger, R.id.total_cost));
		// the latest day first; the two records of the 3rd share one header
		ListView list = (ListView) ledger.findViewById(R.id.image_list);
		// A day's first row carries a header with the day and weekday, then the type name and the
		// cost as a negative amount; type "4" shows as 保养.
		assertEquals(List.of("18日--" + DateUtils.getWeekdayName(lastMonth("yyyy-MM-'18'")), "保养", "-680"), row(list, 0));
		// Of the two records on the 3rd, the parking one (type "2") comes first and carries the
		// header.
		assertEquals(List.of("3日--" + DateUtils.getWeekdayName(lastMonth("yyyy-MM-'03'")), "停车", "-15.5"), row(list, 1));
		// The fuel record (type "1") shares the 3rd's header, so its row has no header text.
		assertEquals(List.of("加油", "-300"), row(list, 2));
	}

	@Test
	public void addsAnExpenseAtThePlaceOfTheCurrentFix() {
		// The fix is passed as "latitude,longitude" through a system property and is cleared after
		// each test.
		System.setProperty("amap.location", "39.915,116.404");
		savedLastMonth();
		KeepAccountsActivity ledger = ledger();
		// The tap on startMonth_layout opens the add-expense screen.
		ledger.findViewById(R.id.startMonth_layout).performClick();
		Intent started = Screens.awaitStarted(ledger);
		AddAccountsActivity add = Screens.open(started);
		// The address resolves asynchronously from the fix.
		Screens.await("the place of the fix", () -> text(add, R.id.address_textview).length() > 0);
		assertEquals("北京市东城区", text(add, R.id.address_textview));

		// an empty amount is refused
		add.findViewById(R.id.actionbar_btn_bottom).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		// A refused save leaves the add screen open.
		assertFalse(add.isFinishing());
		// and so is a day still to come
		add.findViewById(R.id.date_textview).performClick();
		pick(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1), "1", 1);
		assertEquals(add.getString(R.string.accounts_date_future), ShadowToast.getTextOfLatestToast());

		((EditText) add.findViewById(R.id.remark_edittext)).setText("120");
		((EditText) add.findViewById(R.id.accounts_edittext)).setText("自助洗车");
		// The amount "120" was typed into remark_edittext and the note into accounts_edittext; the
		// saved record below has cost "120" and content "自助洗车".
		GridView types = (GridView) add.findViewById(R.id.accounts_gridview);
		// Grid position 5 saves as type "6".
		types.performItemClick(types.getChildAt(5), 5, 5);
		add.findViewById(R.id.date_textview).performClick();
		pick(lastMonth("yyyy"), lastMonth("M"), 20);
		// The date label shows the two-digit month followed by 月20日.
		assertEquals(lastMonth("MM'月20日'"), text(add, R.id.date_textview));
		add.findViewById(R.id.actionbar_btn_bottom).performClick();
		Screens.await("the expense saved", add::isFinishing);

		// the ledger turns to the expense's month
		Screens.returnResult(ledger, started, add);
		// The new record brings the month to four, and the total to 995.5 + 120 = 1115.5.
		Screens.await("last month with the expense", () -> ledger.recordAdapter.getCount() == 4);
		assertEquals("1115.5", text(ledger, R.id.total_cost));
		// The 20th is now the latest day, so date item 0 is the new record, stored with the
		// unpadded date form.
		AccountRecord record = ledger.recordAdapter.getDateItem(0);
		assertEquals(List.of(lastMonth("yyyy-M-'20'"), "6", "120", "自助洗车", "北京市东城区"),
				List.of(record.handleDate, record.type, record.cost, record.content, record.address));
	}

	@Test
	public void aTappedEntryShowsItsDetail() {
		KeepAccountsActivity ledger = onLastMonth();
		ListView list = (ListView) ledger.findViewById(R.id.image_list);
		// A null view is enough for the tap; position 0 is the maintenance record on the 18th.
		list.performItemClick(null, 0, 0);
		AccountsDetailActivity detail = Screens.open(Screens.awaitStarted(ledger));
		// The date line is the padded date, a space, then the weekday name.
		assertEquals(List.of("保养", "680", lastMonth("yyyy-MM-'18' ") + DateUtils.getWeekdayName(lastMonth("yyyy-MM-'18'")), "北京市东城区", "小保养"),
				List.of(text(detail, R.id.tv_type), text(detail, R.id.tv_price), text(detail, R.id.tv_count), text(detail, R.id.tv_address),
						text(detail, R.id.tv_remark)));

		// an entry without place or note hides those rows
		list.performItemClick(null, 1, 1);
		// Position 1 is the parking record, whose place and note are empty strings, so both rows
		// are hidden.
		AccountsDetailActivity parking = Screens.open(Screens.awaitStarted(ledger));
		assertEquals(View.GONE, parking.findViewById(R.id.lay_address).getVisibility());
		assertEquals(View.GONE, parking.findViewById(R.id.lay_remark).getVisibility());
		assertEquals("15.5", text(parking, R.id.tv_price));
	}

	@Test
	public void aConfirmedLongPressDeletesTheEntryFromTheMonthAndItsTotal() {
		KeepAccountsActivity ledger = onLastMonth();
		ListView list = (ListView) ledger.findViewById(R.id.image_list);
		// The listener is called directly with position 0, the 680 maintenance record.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		// The first visible text in the dialog's window is its title.
		assertEquals("删除记录", texts(confirm.getWindow().getDecorView()).get(0));
		confirm.getConfirmButton().performClick();
		Screens.await("the month without it", () -> ledger.recordAdapter.getCount() == 2);
		// 995.5 - 680 = 315.5.
		assertEquals("315.5", text(ledger, R.id.total_cost));
		// The parking record now heads the list and carries the 3rd's header.
		assertEquals(List.of("3日--" + DateUtils.getWeekdayName(lastMonth("yyyy-MM-'03'")), "停车", "-15.5"), row(list, 0));

		// an entry that is gone from the server already gets the server's note
		StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject().add("businessHis", new JsonArray());
		// The backend's records were emptied, but the ledger still shows the old rows, so deleting
		// row 0 targets a record the server no longer has.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// The toast arrives after the server replies, so the test waits for it rather than reading
		// the latest toast once.
		Screens.await("the server's note", () -> ShadowToast.showedToast("记录不存在"));
	}
}
