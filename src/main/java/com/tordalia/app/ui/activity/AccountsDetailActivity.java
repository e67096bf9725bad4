/*
 * Shows one account record that was handed over through MyApplication's temporary object store
 * under "info": its type icon and label, the date with its weekday, the cost, and the optional
 * address and remark rows. On create it also starts an AMap location client that reports to
 * onLocationChanged on this activity. The first fix that carries extras stops the updates, and
 * onDestroy releases the client.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.DateUtils;

public class AccountsDetailActivity extends BaseActivtiy implements AMapLocationListener{
	private LinearLayout addressLayout;
	private LinearLayout remarkLayout;
	private TextView countView;
	private TextView typeView;
	private TextView priceView;
	private TextView remarkView;
	private TextView addressView;
	private ImageView iconView;
	
	public TypedArray iconArray;//图标
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {//结果处理
		if (requestCode == 101 && resultCode == RESULT_OK) {
			data.getStringExtra("CHOISE_ADR");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {// 入口
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billdetial);
		setTitles(R.string.billdetial);
		// The cast and the use that follows assume an AccountRecord was stored under "info" before
		// this screen opened; if it was not, the next dereference throws.
		AccountRecord accountInfo = (AccountRecord) MyApplication.takeTempObject("info");
		// 地址
		addressLayout = (LinearLayout) findViewById(R.id.lay_address);
		// 备注
		remarkLayout = (LinearLayout) findViewById(R.id.lay_remark);
		countView = (TextView) findViewById(R.id.tv_count);
		typeView = (TextView) findViewById(R.id.tv_type);
		priceView = (TextView) findViewById(R.id.tv_price);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		addressView = (TextView) findViewById(R.id.tv_address);
		iconView = (ImageView) findViewById(R.id.iv_icon);//图标
		// type must not be null, because bindTypeIcon calls type.equals on it.
		bindTypeIcon(accountInfo.type, iconView, typeView);
		countView.setText(accountInfo.handleDate+" "+DateUtils.getWeekdayName(accountInfo.handleDate));
		priceView.setText(accountInfo.cost);
		// A null or empty address hides the whole address row instead of showing an empty label;
		// the remark row below follows the same rule.
		if (TextUtils.isEmpty(accountInfo.address)) {
			addressLayout.setVisibility(View.GONE);
		} else {
			addressView.setText(accountInfo.address);
			addressLayout.setVisibility(View.VISIBLE);
		}

		String remark = accountInfo.content;

		if (!TextUtils.isEmpty(remark)) {
			remarkView.setText(remark);
			remarkLayout.setVisibility(View.VISIBLE);
		} else {
			remarkLayout.setVisibility(View.GONE);
		}

		iconArray  = getResources().obtainTypedArray(R.array.typeicon);
		startLocation();
	}

	public AMapLocationClient locationClient=null;
	/**
	 * Each call creates a new client with a 10000 ms interval and this activity as listener.
	 * Updates continue until stopLocation or onDestroy.
	 */
	private void startLocation() {
		locationClient = new AMapLocationClient(getApplicationContext());
		//设置定位监听
		locationClient.setLocationListener(this);
		//初始化定位参数
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		
		//设置定位间隔,单位毫秒
		mLocationOption.setInterval(10000);

	
		//设置定位参数
		locationClient.setLocationOption(mLocationOption);
		
		//启动定位
		locationClient.startLocation();
	}
	
	/**
	 * 停止定位
	 * 
	 */
	public void stopLocation(){
		// 停止定位
		if (locationClient!=null) {
			locationClient.stopLocation();
		}
	}
	
	@Override
	public void onDestroy() {
	//销毁定位客户端。
		if (locationClient!=null) {
			locationClient.onDestroy();			
		}
		super.onDestroy();
	}
	@Override
	public void onLocationChanged(AMapLocation mLocation) {
		if (mLocation != null) {
			Bundle data= mLocation.getExtras();
			// A fix without an extras bundle leaves the updates running, so the client keeps
			// reporting every 10 seconds.
			if (data!=null) {
				data.getString("desc");
				stopLocation();
			}
		}
	}
	
	/**
	 * Finds type by exact match in the type string array. The matching index then picks both the
	 * drawable from account_drawableId and the label from detailtype, so the three arrays must
	 * stay in the same order. For example, a type equal to the third entry uses index 2 in both.
	 * If nothing matches, the icon and text are left unchanged.
	 */
	public void bindTypeIcon(String type, ImageView iv_icon ,TextView textview) {
		String[] strArr = getResources().getStringArray(R.array.type);
		for(int i=0;i<strArr.length;i++){
		
			if(type.equals(strArr[i])){
				TypedArray iconArr = getResources().obtainTypedArray(R.array.account_drawableId);
				iv_icon.setBackgroundResource(iconArr.getResourceId(i, 0));
				textview.setText(getResources().getStringArray(R.array.detailtype)[i]);
			}
		}
	}

}
