/*
 * Shows maintenance data for one car, keyed by carObjId. onCreate binds the views, takes the
 * current car's object id and calls loadMaintainInfo. loadMaintainInfo blanks the screen and posts
 * a "getMaintainInfo" request. uiSuccess fills in the plate and mileage, then reads days left,
 * miles left, vendor and two package lists from the first vehicle entry. Choosing another car
 * through the action bar replaces carObjId and runs the same load again.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.MaintainBean;
import com.tordalia.app.bean.MaintainBean.Maintain;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.CarSelectListener;
import com.tordalia.app.utils.StringUtils2;

import java.util.ArrayList;

public class MaintainActivity extends BaseActivtiy implements CarSelectListener{
	
	private TextView mileageView;
	private TextView plateView;
	private TextView daysLeftView;
	private TextView milesLeftView;
	private TextView vendorView;
	private LinearLayout itemsLayout;
	private LinearLayout lastItemsLayout;
	/**
	 * Empty means no car, and loadMaintainInfo then sends nothing.
	 */
	String carObjId = "";
	
	/**
	 * When carObjId is empty this does nothing, so the views keep whatever they showed before.
	 * Otherwise the views are reset before the request, because fillPackageItems only appends
	 * rows.
	 */
	private void loadMaintainInfo(){
		if (!TextUtils.isEmpty(carObjId)) {
			resetViews();
			showProgressHUD("","getMaintainInfo");
			netPost("getMaintainInfo", PackagePostData.getMaintainInfo(MyApplication.getCarInfoStore().peccancyVersionUrl,carObjId), MaintainBean.class);
		}
	}
	/**
	 * Appends one row per string to the given layout. i counts from 1, so i equal to the list size
	 * marks the last row. That row is transparent and all earlier rows get the divider background.
	 * For example, three names give divider, divider, transparent. An empty list gets a single
	 * transparent "--" row instead.
	 */
	private void fillPackageItems(ArrayList<String> myList,LinearLayout myLinearLayout){
		int i =1;
		for(String packageName : myList){
			TextView tv = new TextView(this);
			tv.setTextColor(Color.parseColor("#373737")) ;
			tv.setLineSpacing(3.4f, 1.0f);
			if(i==myList.size()){
				tv.setBackgroundResource(android.R.color.transparent);
			}else{
				tv.setBackgroundResource(R.drawable.hor_line_app_theme_orange_140) ;
			}
			tv.setPadding(10, 15, 0, 15);
			// Re-applies the current text size in pixel units, truncated to an int.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,    
					(int)tv.getTextSize());
			tv.setText(packageName);
			LayoutParams myParam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			myParam.gravity =Gravity.CENTER;
			myLinearLayout.addView(tv,myParam);
			i =i+1;
		}
		if(myList.size()==0){
			TextView tv = new TextView(this);
			tv.setTextColor(Color.parseColor("#373737")) ;
			tv.setLineSpacing(3.4f, 1.0f);
			tv.setBackgroundResource(android.R.color.transparent);
			tv.setPadding(10, 15, 0, 15);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,    
					(int)tv.getTextSize());
			tv.setText("--");
			LayoutParams myParam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			myParam.gravity =Gravity.CENTER;
			myLinearLayout.addView(tv,myParam);
		}

	}
	
	/**
	 * Both item layouts must be emptied here, since a second response would otherwise append below
	 * the first car's rows.
	 */
	private void resetViews() {
		plateView.setText(R.string.commonnull);
		mileageView.setText(R.string.commonnull);
		daysLeftView.setText(R.string.commonnull);
		milesLeftView.setText(R.string.commonnull);
		vendorView.setText(R.string.commonnull);
		lastItemsLayout.removeAllViews();
		itemsLayout.removeAllViews();
	}
	
	public void onClickGuide(View v){
		Intent intent = new Intent(this, MaintainGuideActvity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintain_info);
		setTitles(R.string.maintain_title);
		mActionBar.setCarSelectListener(this);
		mileageView = (TextView) findViewById(R.id.mileage_textview);
		plateView = (TextView) findViewById(R.id.plate_textview);
		daysLeftView = (TextView) findViewById(R.id.days_left_textview);
		milesLeftView = (TextView) findViewById(R.id.miles_left_textview);
		vendorView = (TextView) findViewById(R.id.maintain_vendor_textview);
		TextView tv = new TextView(this);
		tv.setTextColor(Color.parseColor("#373737")) ;
		tv.setLineSpacing(3.4f, 1.0f);
		tv.setBackgroundResource(R.drawable.hor_line_app_theme_orange_140) ;
		tv.setPadding(10, 15, 0, 15);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,    
				(int)tv.getTextSize());
		tv.setText("--");
		LayoutParams myParam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		myParam.gravity =Gravity.CENTER;
		lastItemsLayout = (LinearLayout) findViewById(R.id.last_items_layout);
		itemsLayout = (LinearLayout) findViewById(R.id.items_layout);
		// With no current car the id is empty, so the next call sends no request.
		carObjId = MyApplication.getCurrentCar() != null ? MyApplication.getCurrentCar().objId : "";
		loadMaintainInfo();
	}
	
	
	
	@Override
	public void uiError(OFNetMessage result) {
		// Server-side errors show the response's resultNote, while transport failures show
		// result.errors.
		Toast.makeText(this, result.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void uiFailure(OFNetMessage result) {
		Toast.makeText(this, result.errors, Toast.LENGTH_SHORT).show();
	}
	

	@Override
	public void uiSuccess(OFNetMessage result) {
		MaintainBean mb  = (MaintainBean) result.responsebean;
		ArrayList<Maintain> maintains = mb.detail.vehicleList;
		
		// Plate and mileage are set before the empty-list check, so they update even when no
		// vehicle entry comes back. A currentMiles of "12000" shows as "12000" followed by the
		// mileage_cn string.
		plateView.setText(StringUtils2.isEmpty(mb.detail.lpno) ? "--":mb.detail.lpno);
		mileageView.setText(StringUtils2.isEmpty(mb.detail.currentMiles) ? "--":(mb.detail.currentMiles+getString(R.string.mileage_cn)));
		// With no entries, days, miles and vendor keep the placeholder from resetViews, and both
		// item layouts stay empty, without even a "--" row.
		if (maintains.size() == 0) {
			return;
		}
		// Only the first vehicle entry is shown, and any further entries are ignored.
		Maintain m = maintains.get(0);
		daysLeftView.setText(m.maintainDaysLeft+getString(R.string.day_cn));
		milesLeftView.setText(m.maintainMilesLeft+getString(R.string.mileage_cn));
		vendorView.setText(m.vendorName);
		ArrayList<String> mylist = maintains.get(0).lastMaintainItem.packageDetail;
		ArrayList<String> mylist2 = maintains.get(0).maintainItem.packageDetail;
		fillPackageItems(mylist,lastItemsLayout);
		fillPackageItems(mylist2,itemsLayout);
	}
	@Override
	public void onCarSelected(CarInfo car) {
		// Replaces the id and reloads, which also clears the rows of the previous car.
		carObjId = car.objId;
		loadMaintainInfo();
	}
}
