/*
 * A variant of ActivityInfoActivity that asks for list type "2". It shows the stored unread count
 * and a tip, then requests the list. Whenever the views are ready it shows a CityStoreDialog wired
 * to MarketingCallback.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.dialog.CityStoreDialog;

public class MarketingActivity extends ActivityInfoActivity{

	CityStoreDialog promptDialog;
	TextView countView;
	TextView tipView;
	@Override
	public String getListType() {
		return "2";
	}
	
	@Override
	public void onViewsReady(){
		// The dialog is created once and reused, so later onViewsReady calls only show it again.
		if(promptDialog==null){
			promptDialog = new CityStoreDialog(this, "");
			promptDialog.setListener(new MarketingCallback(this));
		}
		promptDialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitles(R.string.marketing_activity_title);
		countView = (TextView) findViewById(R.id.count_text);
		tipView = (TextView) findViewById(R.id.tip_text);
		countView.setText(MyApplication.getCarInfoStore().unreadCount);
		tipView.setText(this.getString(R.string.new_tip));
		// The id is the current car's authId. When there is no current car, or the authId is
		// empty, the store's loadingCount is used instead.
		String carobjId = "";
		if (MyApplication.getCurrentCar() != null) {
			carobjId = MyApplication.getCurrentCar().authId;
		}else {
			carobjId = MyApplication.getCarInfoStore().loadingCount;
		}
		if("".equals(carobjId)){
			carobjId = MyApplication.getCarInfoStore().loadingCount;
		}
		requestList(carobjId, "");
	}

}
