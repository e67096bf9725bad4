/*
 * Hosts the tool-box screens in one ActivityGroup. SlidingActivityHelper supplies a sliding menu
 * behind the content, and the chosen tab's activity runs in the LocalActivityManager with its
 * decor view placed in the content frame. onCreate configures the menu, picks a tab array from two
 * car-info values and opens peccQuery. After that, BoxItemClickListener drives switchTo and
 * collapseMenu.
 */
package com.tordalia.app.ui.activity.box;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;
import com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper;

public class BoxActivityGroup extends ActivityGroup {
	private SlidingActivityHelper  slidingHelper;
	private SlidingMenu        slidingMenu;
	private LocalActivityManager activityManager;
	private FrameLayout contentContainer;
	/**
	 * Read from the application database in onCreate and only passed on as the url extra for the
	 * tab that switchTo recognises by its icon.
	 */
	private String url;
	ListView        menuList;
	StoreMenuAdapter menuAdapter;
	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	public void setBehindContentViewRes(int layoutResId) {
		setBehindContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	public void addBehindView(View v, ViewGroup.LayoutParams params) {
		slidingHelper.setBehindContentView(v, params);
	}

	/**
	 * Swaps the content area to one tab; old views are removed first so only the new tab's decor
	 * view fills the frame.
	 */
	public void switchTo(StoreTab menu) {
			contentContainer.removeAllViews();
			Intent intent = new Intent(this, menu.getActivityClass());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			String key = menu.getActivityClass().getName();
			if(R.drawable.cxz_tools_menu_navi == menu.getIconRes()) {
				intent.putExtra("rightFlag", "1");
				intent.putExtra("title",getString(R.string.box_insure_web));
				intent.putExtra("url",url);
			}
			// The activity class name is the id, so every tab of one class shares a single entry
			// in the local activity manager.
			Window window = activityManager.startActivity(key, intent);
			View view = window.getDecorView();
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			contentContainer.addView(view, layoutParams);
	}

	public void collapseMenu() {
		slidingHelper.toggle();
	}
	@Override
	public View findViewById(int id) {
		// Looks in the content view first and falls back to the sliding helper, so lookups in
		// onCreate can also reach views the helper holds.
		View v = super.findViewById(id);
		if (v == null) {
			v = slidingHelper.findViewById(id);
		}
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		// The helper must exist before setContentView, because the overridden setContentView
		// registers the view with it; the reverse order throws a NullPointerException.
		slidingHelper = new SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);
		setContentView(R.layout.main_view);
		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.sliding_right_menu_offset);
		slidingMenu.setShadowDrawable(R.drawable.slidmenu_shadow);
		slidingMenu.setBehindScrollScale(0.35f);
		slidingMenu.setMode(1);
		slidingMenu.setFadeDegree(0.0f);
		slidingMenu.setTouchModeAbove(0);
		setBehindContentViewRes(R.layout.sliding_menu_list);
		
		
		
		activityManager = getLocalActivityManager();
		contentContainer = (FrameLayout) findViewById(R.id.box_content_container);
		url = MyApplication.getDatabase().url;
		menuList = (ListView) findViewById(R.id.box_left_menu);
		String cardriver = MyApplication.getCarInfoStore().brandNames;
		String usercarFlag = MyApplication.getCarInfoStore().productAdapter;
		StoreTab[] allMenuItems = MenuConstants.mainMenus;
		StoreTab[] finalMenubtn = allMenuItems;
		// Picks the menu from two flags. Brand names "0" with product adapter "0" gives
		// limitedMenus, exactly one of them "0" gives guestMenus, and neither "0" keeps mainMenus;
		// for example, "0" and "1" lists the guest tabs.
		if ("0".equals(cardriver) ) {
			if (!"0".equals(usercarFlag)) {
				finalMenubtn =  MenuConstants.guestMenus;
			} else {
				finalMenubtn = MenuConstants.limitedMenus;
			}
		}else if("0".equals(usercarFlag)){
			finalMenubtn = MenuConstants.guestMenus;
		}
		
		
		menuAdapter = new StoreMenuAdapter(this, finalMenubtn);
		menuList.setAdapter(menuAdapter);
		menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Row 0 is checked to match the tab opened next, since every array chosen above starts
		// with peccQuery.
		menuList.setItemChecked(0, true);
		menuList.setOnItemClickListener(new BoxItemClickListener(this));
		switchTo(MenuConstants.peccQuery);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(View view) {
		addBehindView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		// Lets the sliding helper wrap the content view; every setContentView overload ends here.
		slidingHelper.registerAboveContentView(view, params);
	}
}
