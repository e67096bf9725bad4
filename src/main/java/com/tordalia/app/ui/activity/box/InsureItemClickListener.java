/*
 * Opens the tapped insurance company's page in InsureWebActivity.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.R;
import com.tordalia.app.bean.InsureCorpListBean.Insure;

/**
 * 保险公司
 */
class InsureItemClickListener implements AdapterView.OnItemClickListener {

	final OnlineInsureActivity activity;

	InsureItemClickListener(OnlineInsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Passes only title and url, with no rightFlag, so InsureWebActivity adds no right menu;
		// the position indexes the adapter's current list.
		Insure insure =activity.corpAdapter.getCorp(position);
		Intent intent = new Intent(activity, InsureWebActivity.class);
		intent.putExtra("title", activity.getString(R.string.item_web_title));
		intent.putExtra("url", insure.insureUrl);
		activity.startActivity(intent);
	}
}
