package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.InfoItemAdapter;
import com.tordalia.app.info.LaunchConfig;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;
import com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper;
import com.umeng.a.MobclickAgent;

public class MainActivity extends ActivityGroup {
	boolean	backPressedOnce	= false;
	// sliding menu
	private SlidingMenu mSlidingMenu;
	private SlidingActivityHelper mSlidingMenuHelper;
	// main container, used to switch activity
	private FrameLayout	contentFrame;
	// sliding menu items
	ListView			mListContentMenu;
	InfoItemAdapter		mInfoItemAdapter;
	// control activity switching
	private LocalActivityManager	mLocalActivityManager;
	
	int			currentIndex				= 0;
	private LaunchConfig[]	launchConfigs				= {
	        new LaunchConfig(true, R.string.func_zhou, R.drawable.icon_zhu,
	                HomePageActivity.class),
			new LaunchConfig(false, R.string.realtime_tracker, 0, null),
			new LaunchConfig(true, R.string.findcar, R.drawable.icon_zhao,
					CarForPublicAMapActivity.class),
			new LaunchConfig(false, R.string.car_security, 0, null),
			new LaunchConfig(true, R.string.shishi, R.drawable.icon_shishi,
					RealConditionAcitivity.class),
			new LaunchConfig(true, R.string.statistics, R.drawable.icon_tread,
					StatisticsChartActivity.class),
			new LaunchConfig(true, R.string.carhistory, R.drawable.icon_history,
					BusinessHistoryListActivity.class),
			new LaunchConfig(true, R.string.peccancy_query, R.drawable.icon_weizhang,
					PeccQueryActivity.class),
			new LaunchConfig(true, R.string.car_expire, R.drawable.icon_price,
					RenewalCalculationActivity.class),			
	        new LaunchConfig(true, R.string.current_car, R.drawable.icon_car,
					MyVehicleDetailActivity.class),};
	// resets to home
	final void resetToHome() {
		getLocalActivityManager().removeAllActivities();
		closeMenu();
		showHomePage();
		mListContentMenu.setItemChecked(0, true);
	}

	private static int				REQUEST_SPLASH	= 100;
	private static int				REQUEST_LOGIN	= 200;
	private static int				REQUEST_HELP	= 300;
	
	private void startSplash() {
		startActivityForResult(new Intent(MainActivity.this, SplashActivity.class), REQUEST_SPLASH);
		overridePendingTransition(0, 0);
	}

	private void startLogin() {
		startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), REQUEST_LOGIN);
		overridePendingTransition(0, 0);
	}

	private void startHelp() {
		startActivityForResult(new Intent(MainActivity.this, MainHelpPagerActivity.class), REQUEST_HELP);
		overridePendingTransition(0, 0);
	}

	private boolean isLoggedIn() {
		return MyApplication.getCarInfoStore().initialized == 1;
	}

	private void showHomePage() {
		Intent intent = new Intent(this, HomePageActivity.class);
		showActivityInFrame(HomePageActivity.class.getName(), intent);
	}

	private void showHelpOrHome() {
		if (isLoggedIn()) {
			startHelp();
		} else {
			showHomePage();
		}
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenuHelper.getSlidingMenu();
	}

	public void setBehindLayout(int layoutResId) {
		View v = getLayoutInflater().inflate(layoutResId, null);
		setBehindContentView(v);
	}

	public void addBehindView(View v, ViewGroup.LayoutParams params) {
		mSlidingMenuHelper.setBehindContentView(v, params);
	}

	/** Shows content in switchable activity*/
	public void showActivityInFrame(String activityId, Intent intent) {
		contentFrame.removeAllViews();
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window window = mLocalActivityManager.startActivity(activityId, intent);
		View view = window.getDecorView();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentFrame.addView(view, params);
	}

	public boolean isPageAccessible(String className) {
		if (MyApplication.getCurrentCar() == null) {
			if (className.equals(RealConditionAcitivity.class.getName())
					|| (className.equals(StatisticsChartActivity.class.getName())
							|| (className.equals(BusinessHistoryListActivity.class.getName())
									|| className.equals(MyVehicleDetailActivity.class.getName())))) {
				return false;
			}
		}
		return true;
	}

	public void toggleMenu() {
		mSlidingMenuHelper.toggle();
	}

	public void closeMenu() {
		mSlidingMenuHelper.showContent();
	}

	public void openMenu() {
		mSlidingMenuHelper.showMenu();
	}

	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v != null) {
			return v;
		}

		return mSlidingMenuHelper.findViewById(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SPLASH && resultCode == Activity.RESULT_OK) {
			boolean autoLogin = data.getBooleanExtra("autoLogin", false);
			if (autoLogin) {
				showHelpOrHome();
			} else {
				startLogin();
			}
		} else if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
			showHelpOrHome();
		} else if (requestCode == REQUEST_HELP && resultCode == Activity.RESULT_OK) {
			showHomePage();
			SharedPreferences preference = PreferenceHelper.getPreferences(this);
			SharedPreferences.Editor editor = preference.edit();
			editor.putInt("1.0_" + MyApplication.getCarInfoStore().selectedLabel, 0);
			editor.commit();
		}
	}

	public void onClickToSeting(View v) {
		startActivity(new Intent(this, SettingActivity.class));
	}

	public static String					MAIN_CLEAR_ACTION	= "com.tordalia.main_clear";
	MainResetReceiver resetReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setSessionContinueMillis(60000L);

		startSplash();
		ActivityStack.getInstance().push(this);

		mSlidingMenuHelper = new SlidingActivityHelper(this);
		mSlidingMenuHelper.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setShadowDrawable(R.drawable.bg_shadow);
		mSlidingMenu.setBehindScrollScale(0.35f);
		mSlidingMenu.setFadeDegree(0.0f);
		mSlidingMenu.setTouchModeAbove(0);

		setBehindLayout(R.layout.main_menu);
		mLocalActivityManager = getLocalActivityManager();
		contentFrame = (FrameLayout) findViewById(R.id.content);

		// reset single top
		resetReceiver = new MainResetReceiver(this);
		registerReceiver(resetReceiver, new IntentFilter(MAIN_CLEAR_ACTION));

		// sliding menu items
		mListContentMenu = (ListView) findViewById(R.id.list_item);
        mInfoItemAdapter = new InfoItemAdapter(this, launchConfigs);
		mListContentMenu.setAdapter(mInfoItemAdapter);
		mListContentMenu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mListContentMenu.setItemChecked(0, true);
		mListContentMenu.setOnItemClickListener(new MainItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (resetReceiver != null) {
			unregisterReceiver(resetReceiver);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing() == false) {
			openMenu();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backPressedOnce) {
				ActivityStack.getInstance().exit();
			} else {
				backPressedOnce = true;
				Toast.makeText(this, getString(R.string.click_two_back_to_exit_program), Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new MainResetFlagRunnable(this), 2000);
				return false;
			}
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mSlidingMenuHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mSlidingMenuHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(View v) {
		addBehindView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		mSlidingMenuHelper.registerAboveContentView(v, params);
	}

	/**
	 * Reset receiver for main menu
	 *
	 */
	public static class MainResetReceiver extends BroadcastReceiver {
		final MainActivity	activity;
		public MainResetReceiver(MainActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			activity.resetToHome();
		}
	}
}
