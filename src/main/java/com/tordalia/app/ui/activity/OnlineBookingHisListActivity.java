/*
 * Booking history list built on the paged base: loadData posts the page in pageNo with ten rows
 * per page, and each success hands the response's list to onPageLoaded.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.OnlineBookingHisAdapter;
import com.tordalia.app.bean.OnlineBookingHisBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

public class OnlineBookingHisListActivity extends OnlineAbstractPathLikeListActivity<OnlineBookingHisBean.Item> {

	@Override
	protected void loadData() {
		// Cancels any running history request, so a retry or a scroll load replaces it.
		cancelNet("onlineBookingHist");
		String carId = MyApplication.getCurrentCar() == null ? "" : MyApplication.getCurrentCar().objId;

		footView.showLoading();
		netPost("onlineBookingHist", PackagePostData.onlineBookingHis(carId, MyApplication.getCarInfoStore().userId, pageNo, 10),
				OnlineBookingHisBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setupList, because the adapter is built with listPadding.
		setListPadding(R.dimen.normal_padding);
		setupList(R.string.booking_his, new OnlineBookingHisAdapter(this, listPadding));
	}

	@Override
	public void uiSuccess(OFNetMessage message) {
		super.onPageLoaded(message, ((OnlineBookingHisBean) message.responsebean).detail.list);
	}

}
