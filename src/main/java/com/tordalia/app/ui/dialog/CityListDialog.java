/*
 * Shows a city picker whose list comes from a network request carrying the device's current
 * longitude and latitude. The constructor wires the layout, CityAdapter and click listener. show
 * calls loadCities only while cities is empty, CityLoadHandler fills the list, and
 * CityItemClickListener2 reports the chosen item to the listener set through setListener.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CityTreeByCurrentCityBean;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.xthird.indexsticklist.IndexerHeadersListView;

import java.util.ArrayList;

public class CityListDialog extends Dialog {
	Context context;
	ArrayList<CityItem> cities = new ArrayList<CityItem>();
	String selectedCityId;
	TextView titleView;
	IndexerHeadersListView listView;
	ProgressBar progressBar;
	CityAdapter adapter;
	CitySelectListener2 listener;

	public CityListDialog(Context context, String selectedCityId) {
		super(context, R.style.CustomDialog);
		this.context = context;
		this.selectedCityId = selectedCityId;

		setContentView(R.layout.dialog_city_list);
		setCanceledOnTouchOutside(true);

		titleView = (TextView) findViewById(R.id.tv_dialogTitle);
		titleView.setText(R.string.choice_city);

		listView = (IndexerHeadersListView) findViewById(R.id.listview_dialogList);

		progressBar = (ProgressBar) findViewById(R.id.progressBar_dialogList);

		adapter = new CityAdapter(this);
		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);
		listView.setOnItemClickListener(new CityItemClickListener2(this));
	}

	private void loadCities() {
		progressBar.setVisibility(View.VISIBLE);
		// Each load creates a fresh thread group, named after this class, for its network thread.
		ThreadGroup threadGroup = new ThreadGroup(getClass().getName());
		OFNetWorkThread thread = new OFNetWorkThread(threadGroup,
				"cityList", new CityLoadHandler(this));
		// Coordinates are read from LocationManager at call time and sent as their String.valueOf
		// text.
		String postData = PackagePostData.cityTreeByCurrentCity(String.valueOf(LocationManager.getInstance().getLongitude()), String.valueOf(LocationManager.getInstance().getLatitude()),"");
		thread.post(MyApplication.saasApiFullUrl,
				CityTreeByCurrentCityBean.class, postData, null);
	}

	public void setListener(CitySelectListener2 l) {
		listener = l;
	}

	@Override
	public void show() {
		// After a successful load the list always holds at least the current-city entry, so later
		// shows skip the request and reuse it.
		if (cities.size() <= 0) {
			loadCities();
		}
		super.show();
	}
}
