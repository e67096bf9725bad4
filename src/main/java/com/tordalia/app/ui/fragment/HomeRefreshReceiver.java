/*
 * Makes the home page fragment request the latest price assessment each time a broadcast arrives;
 * the intent's action and extras are not read.
 */
package com.tordalia.app.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.oxygen.util.Logger;

class HomeRefreshReceiver extends BroadcastReceiver {
	private HomePageFragment homeFragment ;
	HomeRefreshReceiver(HomePageFragment homePageFragment){
		this.homeFragment = homePageFragment ;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log(homeFragment.TAG, "onReceive RereshMyCarsAssessReciver----");
		homeFragment.requestLastPriceAssess();
	}
}
