/*
 * Fetches the accessory company list and shows it, reusing the insurance list layout. onCreate
 * posts the request tagged accessoryCorpList with a progress HUD, and uiSuccess gives the
 * response's corpList to RepairAdapter and redraws. RepairItemClickListener handles taps.
 */
package com.tordalia.app.ui.activity.box;

import android.os.Bundle;
import android.widget.ListView;

import com.tordalia.app.R;
import com.tordalia.app.bean.RepairBean;
import com.tordalia.app.bean.RepairBean.Repair;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class RepairActivity extends BaseActivtiy {
	ListView       listView;
	RepairAdapter repairAdapter;

	private void requestAccessoryCorps() {
		showProgressHUD("", "accessoryCorpList");
		netPost("accessoryCorpList", PackagePostData.accessoryCorpList(), RepairBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlineinsure);
		setTitles(getString(R.string.repair_title));
		setRightMenu();
		listView =(ListView) findView(R.id.listview);
		// Built before the request goes out, so the response has an adapter to fill.
		repairAdapter = new RepairAdapter(this);
		listView.setAdapter(repairAdapter);
		requestAccessoryCorps();
		listView.setOnItemClickListener(new RepairItemClickListener(this));
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		// Any message reaching here is cast to RepairBean, the type of the one request this screen
		// posts.
		RepairBean repairBean = (RepairBean)netMessage.responsebean;
		repairAdapter.clear();
		ArrayList<Repair> repairs = (ArrayList<Repair>) repairBean.detail.corpList;
		 repairAdapter.setRepairs(repairs);
		 repairAdapter.notifyDataSetChanged();
	}
}
