/*
 * Lists the current car's business history records for one calendar month, with a total cost.
 * startDate and endDate hold the month's first and last day. onCreate sets them to the current
 * month and onActivityResult resets them to a picked month; both then call loadRecords, which
 * clears the adapter and posts a request tagged "vehicleBusinessHisList". uiSuccess rebuilds the
 * list from that response, and after a "delVehicleBusinessHis" response from deleteRecord it
 * reloads the same month.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.StickyDateAdapter;
import com.tordalia.app.bean.VehicleBusinessHisListBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.picker.DateTimePicker;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class KeepAccountsActivity extends BaseActivtiy {
	TextView startMonthView;
	TextView endMonthView;
	private TextView totalCostView;
	private StickyListHeadersListView recordListView;
	StickyDateAdapter recordAdapter;
	private LinearLayout startMonthLayout;
	private LinearLayout endMonthLayout;
	String currentMonth = "";
	DateTimePicker dateDialog;
	String startDate;
	String endDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keep_accounts);
		setTitles(R.string.account_keep_title);

		startMonthView = (TextView) findViewById(R.id.startMonth_text);
		endMonthView = (TextView) findViewById(R.id.endMonth_text);
		totalCostView = (TextView) findViewById(R.id.total_cost);

		// Splitting yyyy-MM on "-" gives the year at index 0 and the month at index 1; the year
		// goes into startMonthView and the month into endMonthView.
		currentMonth = DateUtils.formatNow("yyyy-MM");
		String[] splitResult = currentMonth.split("-");
		String year = splitResult[0] + "";
		String month = splitResult[1] + "";
		startMonthView.setText(year);
		endMonthView.setText(month);

		recordListView = (StickyListHeadersListView) findViewById(R.id.image_list);
		recordAdapter = new StickyDateAdapter(this);
		recordListView.setAdapter(recordAdapter);
		recordListView.setOnItemClickListener(new KeepAccountsItemClickListener(this));
		recordListView.setOnItemLongClickListener(new KeepAccountsItemLongClickListener(this));

		startMonthLayout = (LinearLayout) findViewById(R.id.startMonth_layout);
		endMonthLayout = (LinearLayout) findViewById(R.id.endMonth_layout);
		endMonthLayout.setOnClickListener(new KeepAccountsMonthClickListener(this));
		startMonthLayout.setOnClickListener(new KeepAccountsAddClickListener(this));
		
		String[] monthRange=monthRange(new Date());
		startDate=monthRange[0];
		endDate=monthRange[1];
		
		loadRecords();
	}

	/**
	 * Returns the first and last day of the given date's month as yyyy-MM-dd strings. The day is
	 * set to 1, then one month is added and one day subtracted, which lands on the month's last
	 * day. A date in a 30-day month gives day 01 and day 30; February of a leap year ends on day
	 * 29.
	 */
	public String[] monthRange(Date date) {
		String[] startEndDate = new String[2];
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.DATE, 1);
		String startDate = DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
		cal.add(Calendar.MONTH, 1);
		cal.add(Calendar.DATE, -1);
		String endDate = DateUtils.formatDate(cal.getTime(), "yyyy-MM-dd");
		startEndDate[0] = startDate;
		startEndDate[1] = endDate;
		return startEndDate;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Only request code 16 is handled. Its "date" extra is expected as yyyy-MM, split for
			// the two labels and parsed to compute the month range.
			String response = data.getExtras().getString("date");
			switch (requestCode) {
			case 16:
				String[] splitResult = response.split("-");
				String year = splitResult[0] + "";
				String month = splitResult[1] + "";
				startMonthView.setText(year);
				endMonthView.setText(month);
				Date date = DateUtils.parseDate(response, "yyyy-MM");
				String[] monthRange=monthRange(date);
				startDate=monthRange[0];
				endDate=monthRange[1];
				loadRecords();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void loadRecords() {
		// Because the items are cleared before the request, the list is empty while loading and
		// stays empty if the request errors or fails.
		recordAdapter.getDateItems().clear();
		showProgressHUD("", "vehicleBusinessHisList");
		String beginDate = startDate;
		String finishDate = endDate;
		// With no current car, the request is sent with an empty pidm.
		String pidm = MyApplication.getCurrentCar() == null ? "" : MyApplication.getCurrentCar().objId;
		String postContent = PackagePostData.vehicleBusinessHisList(pidm, beginDate, finishDate);
		netPost("vehicleBusinessHisList", postContent, VehicleBusinessHisListBean.class);

	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		super.uiError(netMessage);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		super.uiFailure(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if ("vehicleBusinessHisList".equals(netMessage.threadName)) {
			VehicleBusinessHisListBean vehicleBusinessHisListBean = (VehicleBusinessHisListBean) netMessage.responsebean;
			ArrayList<VehicleBusinessHisListBean.VehicleBusinessInfo> vehicleBusinessHisList = vehicleBusinessHisListBean.detail.vehicleBusinessHisList;
			// When the list is null, the total keeps its previous text and the adapter is not
			// notified of the clear done in loadRecords.
			if (vehicleBusinessHisList != null) {
				// A null or empty totalCost is shown as "--".
				totalCostView.setText(TextUtils.isEmpty(vehicleBusinessHisListBean.detail.totalCost) ? "--" : vehicleBusinessHisListBean.detail.totalCost);
				for (VehicleBusinessHisListBean.VehicleBusinessInfo vehicleBusinessInfo : vehicleBusinessHisList) {
					// Each server entry is copied field by field into an AccountRecord for the
					// adapter.
					AccountRecord r = new AccountRecord(this);
					r.recId = vehicleBusinessInfo.recId;
					r.handleDate = vehicleBusinessInfo.handleDate;
					r.type = vehicleBusinessInfo.type;
					r.cost = vehicleBusinessInfo.cost;
					r.latitude = vehicleBusinessInfo.latitude;
					r.longitude = vehicleBusinessInfo.longitude;
					r.content = vehicleBusinessInfo.content;
					r.address = vehicleBusinessInfo.address;
					recordAdapter.getDateItems().add(r);
				}
				recordAdapter.notifyDataSetChanged();
			}
		} else if ("delVehicleBusinessHis".equals(netMessage.threadName)) {
			Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
			// Reloading fetches the current startDate to endDate range again, so the deleted
			// record drops out.
			loadRecords();
		}
	}

	/**
	 * No response class is passed; success is recognised by the tag alone in uiSuccess.
	 */
	void deleteRecord(String recId) {
		String postContent = PackagePostData.delVehicleBusinessHis(recId);
		showProgressHUD("", "delVehicleBusinessHis");
		netPost("delVehicleBusinessHis", postContent, null);
	}
}
