/*
 * Routes a tap on a home-page ad using the news item held by the owning view fragment. A clickType
 * of 0 with newsId "1" leads to the vehicle PK screen or to a refusal dialog. Otherwise clickWay
 * "1" opens an article and clickWay "2" opens a web page. The branches are tried in that order, so
 * the PK check takes priority over clickWay.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.activity.ActivityInfoDetailsActivity;
import com.tordalia.app.ui.activity.H5WebActivity;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.activity.VehiclePKActivity;

class HomeAdClickListener implements View.OnClickListener {
	/**
	 * Fixed per ad view when it is built; only 0 can reach the PK branch.
	 */
	private final int clickType ;
	private HomePageFragment.ViewFragment viewFragment ;
	HomeAdClickListener(HomePageFragment.ViewFragment frag,int clickType){
		this.viewFragment = frag;
		this.clickType = clickType;
	}
	@Override
	public void onClick(View view) {
		if(clickType==0 && "1".equals(viewFragment.newInfo.newsId)){
			// Settings are checked before binding, so a missing or empty appSettings shows the
			// not-opened message even when the car is bound.
			if(MyApplication.getCarInfoStore().appSettings==null || "".equals(MyApplication.getCarInfoStore().appSettings)){
				((MainTabActivity)viewFragment.getActivity()).showConfirmDialog(R.string.ad_not_opened,false,null);
			}else if(!MyApplication.getCurrentCar().isBinded()){
				((MainTabActivity)viewFragment.getActivity()).showConfirmDialog(R.string.ad_car_not_bound, false,null);
			}else{
				Intent intent = new Intent(viewFragment.getActivity(),VehiclePKActivity.class);
				viewFragment.startActivity(intent);
			}
			// The event is logged for each of the three outcomes of this branch, the two dialog
			// cases included.
			com.umeng.a.MobclickAgent.onEvent(viewFragment.getActivity(), "eventid_adClick", "GoToPk");
		}
		else if("1".equals(viewFragment.newInfo.clickWay)){
			Intent details = new Intent(viewFragment.getActivity(), ActivityInfoDetailsActivity.class);
			details.putExtra("newsId", viewFragment.newInfo.infoId);
			details.putExtra("menuId", viewFragment.newInfo.infoTypeId);
			// The details screen receives the news id, menu id and a statistics value of 1.
			details.putExtra("statistics", 1);
			viewFragment.startActivity(details);
			com.umeng.a.MobclickAgent.onEvent(viewFragment.getActivity(), "eventid_adClick", "GoToNews");
		}
		else if("2".equals(viewFragment.newInfo.clickWay)){
			Intent h5=new Intent(viewFragment.getActivity(),H5WebActivity.class);
			h5.putExtra("moduleType",viewFragment.newInfo.moduleType);
			h5.putExtra("title", "活动详情");
			// This branch records no analytics event, unlike the other two.
			viewFragment.startActivity(h5);
		}
	}
}
