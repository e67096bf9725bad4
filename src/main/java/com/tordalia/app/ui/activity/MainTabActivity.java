package com.tordalia.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.AvailableObjListBean;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GetNewMsgCountBean;
import com.tordalia.app.event.RouteStep;
import com.tordalia.app.event.RouteWaypoint;
import com.tordalia.app.event.SwitchState;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.HomePageFragment;
import com.tordalia.app.ui.widget.CustomViewPager;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.CardStore;
import com.tordalia.oxygen.util.JsonUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.viewpage.TabFixedPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainTabActivity extends BaseActivtiy {

	TabFixedPageIndicator tabIndicator = null;// tab title
	CustomViewPager viewPager = null;// tab

	Fragment[] fragments = new Fragment[4];

	boolean backPressedOnce = false;

	RefreshCarsReceiver carReceiver;// register carReceiver
	AppPreferences appSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_tab);

		MainTabPagerAdapter tabAdapter = new MainTabPagerAdapter(this,getSupportFragmentManager());
		viewPager = (CustomViewPager) this.findViewById(R.id.pager);
		viewPager.setAdapter(tabAdapter);
		viewPager.setOffscreenPageLimit(3);
		tabIndicator = (TabFixedPageIndicator) this.findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(new MainPageChangeListener(this));

		appSettings = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(this));//获取上次登录的信息

		MyApplication app = (MyApplication) this.getApplication();
		if(!"sampleuser".equalsIgnoreCase(appSettings.username)){
			app.startXmppService();
		} else {
		 app.stopXmppService();
		}
		CardStore.setUser(appSettings.username);
		CardStore.getInstance().attach(this);

		registerCarReceiver();

		EventBus.getDefault().register(this);

		if(getIntent().getBooleanExtra("fromRegister", false)){
		    startActivity( new Intent(MainTabActivity.this, CarAddActivity.class));
		}
		requestAvailableObjs(true);

		fetchNewMsgCount();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (null != carReceiver) {
			unregisterReceiver(carReceiver);

			carReceiver = null;
		}
	}

	public void onEventMainThread(RouteStep step) {
		requestAvailableObjs(false);
	}

	final void requestAvailableObjs(boolean checkRapidData){
		if(checkRapidData)
			showProgressHUD("", "availableObjList");
        netPost("availableObjList", PackagePostData.availableObjList(), AvailableObjListBean.class,checkRapidData);
	}

	private void registerCarReceiver() {
		if (null == carReceiver) {
			carReceiver = new RefreshCarsReceiver(this);
		} else {
			unregisterReceiver(carReceiver);
			carReceiver = null;
		}

		registerReceiver(carReceiver, new IntentFilter(
				"com.tordalia.cars.receiver"));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressedOnce) {
				ActivityStack.getInstance().exit();
			} else {
				backPressedOnce = true;
				Toast.makeText(this,
						getString(R.string.click_two_back_to_exit_program),
						Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new MainTabResetRunnable(this),
						2000);
				return false;
			}
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void uiError(OFNetMessage ofNetMessage) {
		if ("availableObjList".equals(ofNetMessage.threadName)) {
			CardStore.getInstance().saveCars(this, new ArrayList<CarInfo>());
			SharedPreferences preference = PreferenceHelper.getPreferences(this);
			SharedPreferences.Editor editor = preference.edit();
			editor.putString("mycars", null);
			editor.commit();
			MyApplication.setCurrentCar(null);
			EventBus.getDefault().post(new SwitchState(false));
			EventBus.getDefault().post(new RouteWaypoint());
		}
	}

	@Override
	public void uiFinish(OFNetMessage message) {
		super.uiFinish(message);
		if ("availableObjList".equals(message.threadName)&& (fragments[0]!=null)) {
			((HomePageFragment)fragments[0]).refreshData(((Boolean) message.object).booleanValue());
		}
	}



	@Override
	public void uiSuccess(OFNetMessage ofNetMessage) {
		if ("availableObjList".equals(ofNetMessage.threadName)) {
			saveCars(this, (AvailableObjListBean) ofNetMessage.responsebean);
			EventBus.getDefault().post(new SwitchState(false));
			EventBus.getDefault().post(new RouteWaypoint());
		} else if("getNewMsgCount".equals(ofNetMessage.threadName)){
			Integer[] msgTypes = MessageTypes.getTypes();
			GetNewMsgCountBean bean = (GetNewMsgCountBean) ofNetMessage.responsebean;
			List<String> types = bean.detail.msgTypes;
			List<String> counts = bean.detail.count;
			if(MyApplication.unreadCounts ==null){
				MyApplication.unreadCounts = new HashMap<String, Integer>();
			}
			for (int i = 0; i < types.size(); i++) {
				MyApplication.unreadCounts.put(types.get(i), Integer.valueOf(counts.get(i)));
			}
			int total=0;
			for (int i = 0; i < msgTypes.length; i++) {
				String key = String.valueOf(msgTypes[i]) ;
				if(MyApplication.unreadCounts.get(key)!=null ){
					total += MyApplication.unreadCounts.get(key);
				}
			}
			if(total>0){
				sendBroadcast(new Intent("com.tordalia.msg.receiver"));
			}
		}
		super.uiSuccess(ofNetMessage);
	}

	/** 保存车辆列表中的私家车，并选出当前车辆（默认车辆，否则第一辆）；旧版首页 HomePageActivity 同用 */
	static void saveCars(Context context, AvailableObjListBean bean) {
		//私家车列表
		ArrayList<CarInfo> carInfos = bean.detail.privateList;
		ArrayList<CarInfo> vpdCars= new ArrayList<CarInfo>();
		//保存数据到本地的SharePreferences文件中PreferenceHelper
		SharedPreferences preference = PreferenceHelper.getPreferences(context);
		SharedPreferences.Editor editor = preference.edit();
		//将私家车是否添加的车辆加入自己的列表
		if (carInfos != null && carInfos.size() > 0) {
			vpdCars.clear();
			for (int i = 0; i < carInfos.size(); i++) {
				if(!"".equals(carInfos.get(i).lpno)){
					vpdCars.add(carInfos.get(i));
				}
			}
		}
		//vpdCars私家车列表
		//如果列表不为空
		if (vpdCars != null && vpdCars.size() > 0) {
			CardStore.getInstance().saveCars(context, vpdCars);
			//更新到SharePreferences，并提交更改
			editor.putString("mycars", JsonUtils.toJson(vpdCars));
			editor.commit();
			CarInfo carInfo = null;
			int index = 0;
			//如果有默认车辆，按objId查找
			if(!TextUtils.isEmpty(MyApplication.getCarInfoStore().registTimeView)){
				for (int i = 0; i < vpdCars.size(); i++) {
				    CarInfo carInfo2 = vpdCars.get(i);
					if(MyApplication.getCarInfoStore().registTimeView.equals(carInfo2.objId)){
						carInfo = carInfo2;
						index= i;
					}
				}
				//找不到默认车辆时使用第一辆
				if (carInfo == null) {
					carInfo = vpdCars.get(0);
				}
			}else{
				carInfo = vpdCars.get(0);
			}
			MyApplication.setCurrentCar(carInfo);
			editor.putInt("defaultPrivIndex", index);
			editor.putString("defaultPrivObjId", carInfo.objId);
			editor.commit();
		} else {
			//如果列表为空
			CardStore.getInstance().saveCars(context,null);
			editor.putString("mycars", null);
			editor.commit();
			MyApplication.setCurrentCar(null);
		}
	}

	/** 获取当前位于第几页，即0,1,2,3； **/
	public int getCurrentPage() {
	    return viewPager==null?0:viewPager.getCurrentItem();
    }

	//showConfirmDialog()：显示提醒对话框
	public void showConfirmDialog(int stringId,boolean isVisitorsMode,Object responseBean){
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitleText(R.string.warm_prompt);
		confirmDialog.setMessageText(stringId);
		confirmDialog.setOkButton(R.string.ok, new MainVehicleClickListener(this, isVisitorsMode, stringId, responseBean));
		confirmDialog.setCancelButton(R.string.cancel, new DialogDismissClickListener2(this, confirmDialog));
		if(!confirmDialog.isShowing()){
			confirmDialog.show();
		}
	}

	//判断是否在第二页
	public boolean isSecondPageSelected() {
	    return getCurrentPage()==1;
    }

	public void onClickRescue(View view) {
		startActivity(new Intent(this, SosPositionListActivity.class));
	}

	public void onClickInsure(View view) {
		if (MyApplication.getCurrentCar() != null) {
			startActivity(new Intent(this, InsureSOSMapActivity.class));
		} else {
			showNotLoggedInDialog();
		}
	}

	private void showNotLoggedInDialog() {
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitleText(R.string.warm_prompt);
		confirmDialog.setMessageText(R.string.you_not_vehicles_and_add_vehicle_please);
		confirmDialog.setOnOkClickListener(new MainAddCarClickListener(MainTabActivity.this));
		confirmDialog.show();
	}

	public void onClickBox(View view) {
			startActivity(new Intent(this, ServiceForFriendActivity.class));
	}

	public void onClickMsg(View view) {
			startActivity(new Intent(MainTabActivity.this,MessageTypeActivity.class));
	}

	public void onClick4S(View view) {
			startActivity(new Intent(MainTabActivity.this,ServiceForCarActivity.class));
	}

	public void fetchNewMsgCount() {
		/**getNewMsgCount*/
	    netPost("getNewMsgCount", PackagePostData.getNewMsgCount(MyApplication.getCarInfoStore().displacementList), GetNewMsgCountBean.class);
    }

	ConfirmDialog	messageDialog;
	public void showMessageDialog() {
		if(messageDialog == null){
		messageDialog = new ConfirmDialog(this);
		messageDialog.setTitleText(R.string.warm_prompt);
		messageDialog.setMessageText(R.string.you_have_new_messages);
		messageDialog.setOkText(getString(R.string.detail));
		messageDialog.setCancelText(getString(R.string.later));
		messageDialog.setOnOkClickListener(new PaymentPackageClickListener(this));
		}
		if(!messageDialog.isShowing()){
			messageDialog.show();
		}
	}
}//end of class MainTabActivity
