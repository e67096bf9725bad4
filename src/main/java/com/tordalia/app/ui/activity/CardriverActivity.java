/*
 * Paged list of rescue departments near the user's last known location. resetList clears the list
 * and asks LocationManager to post the last location. That GeoPoint arrives through EventBus on
 * the main thread, is stored, and triggers the first page request. Prev and next reuse the stored
 * location with the page number one lower or higher. Every response is unpacked in uiSuccess, and
 * showResult rebuilds the rows and page controls; pages are zero-based on the wire and shown
 * one-based.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.CarInfoItem;
import com.tordalia.app.adapter.CarInfoListAdapter;
import com.tordalia.app.event.GeoPoint;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.net.ResultJsonHelp;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 司机合作救援
 *
 */
public class CardriverActivity extends BaseActivtiy implements OnClickListener {

	private ListView deptListView;
	private CarInfoListAdapter deptAdapter;
	private TextView pageText;
	private View emptyView;
	private Button prevButton,nextButton;
	/**
	 * Zero-based page last reported by the server; it is reset to 0 in resetList and sent with
	 * each location event.
	 */
	private int currentPage;
	/**
	 * Location from the last GeoPoint event; requestDeptList reads it, and the prev/next buttons
	 * only become enabled after a response to a request made with it.
	 */
	private GeoPoint location;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_driverrescue);
		prevButton = (Button) findViewById(R.id.prev);
		prevButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		pageText = (TextView) findViewById(R.id.page);
		emptyView = findView(R.id.empty);
		deptListView = (ListView) findViewById(R.id.sosdept_list);
		deptAdapter = new CarInfoListAdapter(this);
		deptListView.setAdapter(deptAdapter);
		setTitles(getString(R.string.aio_acquisitionDrive));
		// Registration comes before resetList so this activity is subscribed when the location is
		// requested.
		EventBus.getDefault().register(this);
		resetList();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Every GeoPoint event, not just the first, stores the point and reloads the current page for
	 * it.
	 */
	public void onEventMainThread(GeoPoint event) {
		location = event;
		showProgressHUD("", "sosDeptList");
		netPost("sosDeptList", PackagePostData.sosDeptList("2", MyApplication.getCarInfoStore().deptFilterCode, MyApplication.getCarInfoStore().deptScopeCode, event.getLatitude(), event.getLongitude(), currentPage), null);
	}
	/**
	 * Prev and next ask for the page before or after the one shown.
	 */
	private void requestDeptList(String pageNO) {
		showProgressHUD("", "sosDeptList");
		// The page string built in onClick is parsed back to an int, so "2" requests page 2.
		netPost("sosDeptList", PackagePostData.sosDeptList("2", MyApplication.getCarInfoStore().deptFilterCode, MyApplication.getCarInfoStore().deptScopeCode, location.getLatitude(), location.getLongitude(), Integer.parseInt(pageNO)), null);
	}
	
	public void resetList(){
		// Prev and next stay disabled until a response arrives, so they cannot fire before a
		// location has been received.
		prevButton.setEnabled(false);
		nextButton.setEnabled(false);
		currentPage = 0;
		deptAdapter.getItems().clear();
		deptAdapter.notifyDataSetChanged();
		LocationManager.getInstance().postLastLocation();
	}
	
	public synchronized void showResult(ResultJson result) {
		// The adapter's own list is cleared and refilled in place, so the list view sees the new
		// rows on notify.
		ArrayList<CarInfoItem> data = deptAdapter.getItems();
		data.clear();
		deptAdapter.notifyDataSetChanged();
		// The empty view shows only when the result has no page.
		emptyView.setVisibility(View.GONE);
		try {
			int pageCount = result.pages;
			currentPage = result.pageNo;
			JSONArray array = result.detail.getJSONArray("deptList");
			int count = array.length();
			// A page count of 0 means no results: both buttons are hidden and the empty view and
			// no-results text are shown.
			if (pageCount != 0) {

				if (currentPage == 0) {
					prevButton.setVisibility(View.INVISIBLE);
				} else {
					prevButton.setVisibility(View.VISIBLE);
				}
				// For example, with pages = 3 and pageNo = 2, next is hidden, and the label is
				// formatted with 3 and 3; with pageNo = 0, prev is hidden and the label gets 1 and
				// 3.
				if (currentPage == pageCount - 1) {
					nextButton.setVisibility(View.INVISIBLE);
				} else {
					nextButton.setVisibility(View.VISIBLE);
				}
				String pageString = String.format(getString(R.string.common_pagenotice), currentPage + 1, pageCount);
				pageText.setText(pageString);

				for (int i = 0; i < count; i++) {
					JSONObject object = array.getJSONObject(i);
					// getString throws if any field is missing, which ends the loop and is caught
					// below.
					String deptId = object.getString("deptId");
					String deptName = object.getString("deptName");
					String contactPhone = object.getString("contactPhone");
					String address = object.getString("address");
					String price = object.getString("price");
					String note = object.getString("note");
					String icon = object.getString("icon");
					String distance = object.getString("distance");
					data.add(new CarInfoItem(deptId, deptName, contactPhone, address, note, price, icon,distance));
				}
				deptAdapter.notifyDataSetChanged();
				deptListView.setSelection(0);
			} else {
				prevButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				pageText.setText(R.string.common_nousres);
				emptyView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		// Buttons are enabled on any successful response; showResult hides whichever one leads
		// past the first or last page.
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);
		showResult(ResultJsonHelp.unpackResult(netMessage.results));
	}

	@Override
	public void onClick(View v) {
		if(v == prevButton){
			// For example, on page 2 prev requests "1" and next requests "3".
			requestDeptList(currentPage-1+"");
		}else if(v == nextButton){
			requestDeptList(currentPage+1+"");
		}
	}
}
