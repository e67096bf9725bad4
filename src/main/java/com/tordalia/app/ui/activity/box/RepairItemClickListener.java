/*
 * Opens the tapped accessory company's url in InsureWebActivity under the generic item title.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.R;
import com.tordalia.app.bean.RepairBean.Repair;

/**
 * 汽车配件
 */
class RepairItemClickListener implements AdapterView.OnItemClickListener {

	final RepairActivity activity;

	RepairItemClickListener(RepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// No rightFlag is sent, so the web screen shows no right menu; the position indexes the
		// adapter's current list.
		Repair ins =activity.repairAdapter.getRepair(position);
		Intent intent = new Intent(activity, InsureWebActivity.class);
		intent.putExtra("title", activity.getString(R.string.item_web_title));
		intent.putExtra("url", ins.url);
		activity.startActivity(intent);
	}
}
