/*
 * Fetches the insurance company list and shows it. onCreate posts the request tagged
 * insureCorpList with a progress HUD, and uiSuccess hands the response's corpList to
 * InsureCorpAdapter and redraws. InsureItemClickListener handles row taps.
 */
package com.tordalia.app.ui.activity.box;

import android.os.Bundle;
import android.widget.ListView;

import com.tordalia.app.R;
import com.tordalia.app.bean.InsureCorpListBean;
import com.tordalia.app.bean.InsureCorpListBean.Insure;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class OnlineInsureActivity extends BaseActivtiy {
	ListView       listView;
	InsureCorpAdapter corpAdapter;

	private void requestInsureCorps() {
		showProgressHUD("", "insureCorpList");
		netPost("insureCorpList", PackagePostData.insureCorpList(), InsureCorpListBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlineinsure);
		setTitles(getString(R.string.online_insure_title));
		setRightMenu();
		listView =(ListView) findView(R.id.listview);
		// The adapter is built before requestInsureCorps runs, so it exists before the request is
		// sent.
		corpAdapter = new InsureCorpAdapter(this);
		listView.setAdapter(corpAdapter);
		requestInsureCorps();
		listView.setOnItemClickListener(new InsureItemClickListener(this));
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		// Every message reaching here is cast to InsureCorpListBean, which matches the single
		// request this screen sends.
		InsureCorpListBean insureCorpListBean = (InsureCorpListBean)netMessage.responsebean;
		corpAdapter.clear();
		ArrayList<Insure> corps = (ArrayList<Insure>) insureCorpListBean.detail.corpList;
		 corpAdapter.setCorps(corps);
		 corpAdapter.notifyDataSetChanged();
	}
}
