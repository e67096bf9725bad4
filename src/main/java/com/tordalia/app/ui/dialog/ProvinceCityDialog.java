/*
 * Lets the user pick a city from a list grouped by province. The list is kept in a private cache
 * file and fetched again only when the server's copy is newer. loadData runs from the constructor,
 * and from show while no cities are loaded. With no cache file it calls requestFromServer, whose
 * PeccQueryHandler parses and caches the reply. Otherwise it calls requestUpdate, whose
 * PeccUpdateHandler either reads the cache or falls back to requestFromServer. Both paths end in
 * parseCities, which fills cities and refreshes the adapter, and then in the data loaded listener.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.ui.view.model.CityInfo;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省份城市选择对话框
 */

public class ProvinceCityDialog extends Dialog {
	Context context;
	TextView titleView;
	StickyListHeadersListView listView;
	ProgressBar progressBar;
	CityListAdapter adapter;
	/**
	 * File name under the app's files directory for the cached response; PeccQueryHandler writes
	 * it and readCacheFile reads it.
	 */
	String cacheFileName = "pecc.json";
	File cacheFile;
	ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
	DataLoadedListener dataLoadedListener;
	CitySelectListener citySelectListener;

	public ProvinceCityDialog(Context context) {
		super(context, R.style.MyDateTimePickerDialog);
		this.context = context;
		this.setContentView(R.layout.dialog_pecc_list);
		this.setCanceledOnTouchOutside(true);
		this.titleView = (TextView) findViewById(R.id.title);
		this.titleView.setText(R.string.permission_city);

		this.listView = (StickyListHeadersListView) this
				.findViewById(R.id.stickyListView);
		this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		adapter = new CityListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CityItemClickListener(this));
		loadData();
	}

	private void loadData() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.context.getFilesDir().getPath());// /data/data/包名/files路径
		sb.append("/");
		sb.append(cacheFileName);
		String filename = sb.toString();
		// cacheFile is built once and kept, so later loadData calls reuse it.
		if (this.cacheFile == null) {
			this.cacheFile = new File(filename);
		}

		if (!this.cacheFile.exists()) {
			requestFromServer();
		} else {
			requestUpdate();
		}
	}

	final void requestFromServer() {
		this.progressBar.setVisibility(View.VISIBLE);// 显示进度条
		OFNetWorkThread thread = new OFNetWorkThread(
				"peccquery", new PeccQueryHandler(this));
		thread.get(MyApplication.peccancyCityUrl, null, "appCode=ZhenHuiBao");
	}

	final void parseCities(String responseString) {
		try {
			// The list is cleared first, so a reload replaces the old cities. A missing key throws
			// and stops the loop, which leaves only the cities read so far and skips
			// notifyDataSetChanged.
			this.cities.clear();
			JSONObject jsonObject = new JSONObject(responseString);
			JSONArray provincesArray = jsonObject.getJSONArray("provinces");
			for (int i = 0; i < provincesArray.length(); i++) {
				JSONObject proObj = provincesArray.getJSONObject(i);
				String provinceName = proObj.getString("provinceName");
				JSONArray citiesArray = proObj.getJSONArray("cities");
				for (int j = 0; j < citiesArray.length(); j++) {
					CityInfo cInfo = new CityInfo();
					JSONObject jObj = citiesArray.getJSONObject(j);
					// Each city records the position of its province: two cities in the first
					// province and one in the second get 0, 0 and 1, which CityListAdapter uses as
					// header ids.
					cInfo.provinceIndex = i;
					cInfo.provinceName = provinceName;
					cInfo.cityName = jObj.getString("cityName");
					cInfo.code = jObj.getString("code");
					cInfo.cityId = jObj.getString("cityId");
					cInfo.ein = jObj.getInt("ein");
					cInfo.vin = jObj.getInt("vin");
					// provider and flag are optional in the JSON; cities without them keep the
					// default field values.
					if (jObj.has("provider")) {
						cInfo.provider = jObj.getString("provider");
					}
					if (jObj.has("flag")) {
						cInfo.flag = jObj.getString("flag");
					}
					cities.add(cInfo);
				}
			}
			this.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestUpdate() {
		this.progressBar.setVisibility(View.VISIBLE);
		OFNetWorkThread thread = new OFNetWorkThread(
				"peccquery_up", new PeccUpdateHandler(this));
		thread.get(MyApplication.peccancyVersionUrl, null,
				"appCode=ZhenHuiBao");
	}

	final void readCacheFile() {
		try {
			InputStream inputStream = this.context
					.openFileInput(cacheFileName);
			// The buffer is sized from available() and filled by a single read, then decoded as
			// UTF-8. Any exception is logged, and the listener is not called.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			String resultString = EncodingUtils.getString(buffer, "UTF-8");
			this.parseCities(resultString);
			this.dataLoadedListener.onDataLoaded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Linear search that returns the first city whose code equals the given one, or null when none
	 * matches or nothing is loaded yet.
	 */
	public CityInfo findCityByCode(String code) {
		for (int i = 0; i < cities.size(); i++) {
			CityInfo info = cities.get(i);
			if (info.code.equals(code)) {
				return info;
			}
		}
		return null;
	}

	public void setDataLoadedListener(DataLoadedListener listener) {
		this.dataLoadedListener = listener;
	}

	public void setCitySelectListener(CitySelectListener listener) {
		this.citySelectListener = listener;
	}

	@Override
	public void show() {
		// Starts another load whenever cities is still empty, including while the constructor's
		// request has not yet answered.
		if (this.cities.size() <= 0) {
			this.loadData();
		}
		super.show();
	}
}
