/*
 * Shows a month of four kinds of sudden-driving counts in a WebView page that pulls its data back
 * through JavaScript. onCreateView enables JavaScript and registers this fragment under the name
 * highcharts. onActivityCreated takes the month and summary bean from StatisticsChartActivity and
 * loads the bundled HTML page only if the day list has entries. The page then calls the
 * @JavascriptInterface getters, each of which turns one field of the stored days into a JSON array
 * string in dayList order.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleFourEmerSummaryChartBean;
import com.tordalia.app.ui.activity.StatisticsChartActivity;
import com.tordalia.app.ui.base.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class TotalFourAcuteFragment extends BaseFragment {

	WebView webView;
	String yearMonth;
	VehicleFourEmerSummaryChartBean chartBean;

	private ArrayList<VehicleFourEmerSummaryChartBean.FourEmerData> dayItems;

	private void loadChartData() {
		// A null bean or null day list returns without loading, so dayItems stays null and the
		// page is not shown.
		if (chartBean == null || chartBean.detail.dayList == null) {
			return;
		}

		// The cast needs dayList to actually be an ArrayList at runtime.
		dayItems = (ArrayList<VehicleFourEmerSummaryChartBean.FourEmerData>) chartBean.detail.dayList;
		if (dayItems.size() > 0) {
			webView.loadUrl("file:///android_asset/html/fourHurryDataChart.html");
		} else {
			Toast.makeText(getActivity(), R.string.noStatisticsResult, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Called from the page's script, not from Java. Integer.valueOf throws NumberFormatException
	 * if a count is not a whole number, and the three getters below behave the same way for their
	 * own fields.
	 */
	@JavascriptInterface
	public String getChartValue1() {
		JSONArray v = new JSONArray();
		for (int i = 0; i < dayItems.size(); i++) {
			v.put(Integer.valueOf(dayItems.get(i).rapidAccNum));
		}
		return v.toString();
	}

	@JavascriptInterface
	public String getChartValue2() {
		JSONArray v = new JSONArray();
		for (int i = 0; i < dayItems.size(); i++) {
			v.put(Integer.valueOf(dayItems.get(i).rapidDecNum));
		}
		return v.toString();
	}

	@JavascriptInterface
	public String getChartValue3() {
		JSONArray v = new JSONArray();
		for (int i = 0; i < dayItems.size(); i++) {
			v.put(Integer.valueOf(dayItems.get(i).brakeNum));
		}
		return v.toString();
	}

	@JavascriptInterface
	public String getChartValue4() {
		JSONArray v = new JSONArray();
		for (int i = 0; i < dayItems.size(); i++) {
			v.put(Integer.valueOf(dayItems.get(i).turnNum));
		}
		return v.toString();
	}

	@JavascriptInterface
	public String getDateList() {
		JSONArray v = new JSONArray();

		SimpleDateFormat fullFormatter = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dayFormatter = new SimpleDateFormat("dd");

		// Days whose date fails to parse are skipped, so this array can be shorter than the value
		// arrays.
		for (int i = 0; i < dayItems.size(); i++) {
			try {
				Date date = fullFormatter.parse(dayItems.get(i).day);
				// Keeps only the two-digit day of month; for example, a day ending in -07 gives
				// "07".
				v.put(dayFormatter.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return v.toString();
	}

	@JavascriptInterface
	public String getMonth() {
		SimpleDateFormat fullFormatter = new SimpleDateFormat("yyyy-MM");

		String monthStr = null;
		try {
			Date date = fullFormatter.parse(yearMonth);
			// Date.getMonth is zero-based, hence the +1, so a May value gives "5" followed by the
			// month string resource. On a parse failure, null is returned to the page.
			monthStr = (date.getMonth() + 1) + getActivity().getString(R.string.month);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return monthStr;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		StatisticsChartActivity parentActivity = (StatisticsChartActivity) getActivity();
		this.yearMonth = parentActivity.getQueryMonth();
		this.chartBean = parentActivity.getEmerSummaryBean();

		loadChartData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_statistics_total_four_acute, container, false);
		webView = (WebView) view.findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webView.setVerticalScrollBarEnabled(false); //隐藏滚动条

		webView.setWebChromeClient(new TotalFourAcuteChromeClient(TotalFourAcuteFragment.this));

		// The page reaches the getters above through this name.
		webView.addJavascriptInterface(TotalFourAcuteFragment.this, "highcharts");

		return view;
	}
}
