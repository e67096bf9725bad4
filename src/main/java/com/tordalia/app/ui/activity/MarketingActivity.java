package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.dialog.CityStoreDialog;

/**
 * Activity list of type "2", with a store picker dialog that is built once and reused.
 */
public class MarketingActivity extends ActivityInfoActivity{

	CityStoreDialog promptDialog;
	@Override
	public String getActivityType() {
		return "2";
	}
	
	@Override
	public void showStoreDialog(){
		if(promptDialog==null){
			promptDialog = new CityStoreDialog(this, "");
			promptDialog.setStoreSelectListener(new MarketingCallback(this));
		}
		promptDialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitles(R.string.marketing_activity_title);
		countView.setText(MyApplication.getCarInfoStore().unreadCount);
		tipView.setText(this.getString(R.string.new_tip));
		// Prefers the current car's authId; with no car, or an empty authId, falls back to the
		// store's loadingCount value.
		String carobjId = "";
		if (MyApplication.getCurrentCar() != null) {
			carobjId = MyApplication.getCurrentCar().authId;
		}else {
			carobjId = MyApplication.getCarInfoStore().loadingCount;
		}
		if("".equals(carobjId)){
			carobjId = MyApplication.getCarInfoStore().loadingCount;
		}
		loadData(carobjId, "");
	}

}
