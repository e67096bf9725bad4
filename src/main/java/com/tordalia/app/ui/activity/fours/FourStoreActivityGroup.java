/*
 * Hosts car-service screens as child activities embedded in a layout with a sliding menu. onCreate
 * creates a SlidingActivityHelper first, then sends every setContentView call through it so the
 * helper wraps the view shown above the menu. It then attaches a behind layout holding a ListView
 * of StoreTab entries and shows one tab at start. Tapping a row (via StoreItemClickListener) calls
 * showStore, which launches that tab's activity through the LocalActivityManager and puts its
 * window's decor view into the content FrameLayout. findViewById searches the window first and
 * falls back to the helper, so views in the behind layout can also be found.
 */
package com.tordalia.app.ui.activity.fours;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.R;
import com.tordalia.app.ui.activity.ComplaintActivity;
import com.tordalia.app.ui.activity.box.MenuConstants;
import com.tordalia.app.ui.activity.box.StoreMenuAdapter;
import com.tordalia.app.ui.activity.box.StoreTab;
import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;
import com.tordalia.oxygen.xthird.slidemenu.app.SlidingActivityHelper;

/**
 * 4s店
 */
public class FourStoreActivityGroup extends ActivityGroup {
	public SlidingMenu getSlidingMenu() {
		return slidingMenuHelper.getSlidingMenu();
	}

	/**
	 * Inflates with no parent, so the layout root's own params are dropped; setBehindContentView
	 * then gives it MATCH_PARENT on both axes.
	 */
	public void setBehindLayout(final int layoutResId) {
		final View v = this.getLayoutInflater().inflate(layoutResId, null);
		this.setBehindContentView(v);
	}

	/**
	 * 添加一个SlidingMenu里的view
	 * 
	 * @param v
	 * @param params
	 */
	public void addBehindView(View v, LayoutParams params) {
		this.slidingMenuHelper.setBehindContentView(v, params);
	}

	private SlidingMenu slidingMenu;
	private SlidingActivityHelper slidingMenuHelper;
	/**
	 * Package-visible so StoreItemClickListener can check rows and read tabs; both are set in
	 * onCreate before any row can be tapped.
	 */
	ListView menuList;

	StoreMenuAdapter menuAdapter;

	/**
	 * Clears the previous child's view first, so only one store screen is shown at a time. The
	 * activity's class name is the LocalActivityManager id, so showing the same tab again reuses
	 * that id, with FLAG_ACTIVITY_SINGLE_TOP. Only the tab whose icon is shouye gets the complaint
	 * extra "0".
	 */
	public void showStore(StoreTab item) {
		contentContainer.removeAllViews();
		Intent i = new Intent(this, item.getActivityClass());
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		final String name = item.getActivityClass().getName();
		if (R.drawable.shouye == item.getIconRes()) {
			i.putExtra(ComplaintActivity.complaintExtraKey, "0");

		}
		LocalActivityManager activityManager = this.localActivityManager;
		final Window window = activityManager.startActivity(name, i);
		final View view = window.getDecorView();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentContainer.addView(view, params);
	}

	public void toggleMenu() {
		this.slidingMenuHelper.toggle();
	}

	private LocalActivityManager localActivityManager;
	private FrameLayout contentContainer;

	@Override
	public View findViewById(final int id) {
		View v = super.findViewById(id);
		if (v == null) {
			v = this.slidingMenuHelper.findViewById(id);
		}
		return v;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		// The helper must exist and run its onCreate before setContentView, because the overridden
		// setContentView registers the view with it. The menu list is looked up only after
		// setBehindLayout, so the fallback in findViewById can reach it.
		this.slidingMenuHelper = new SlidingActivityHelper(this);
		this.slidingMenuHelper.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_groul_with_sliding);

		this.slidingMenu = this.getSlidingMenu();
		this.slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		this.slidingMenu.setBehindOffsetRes(R.dimen.sliding_right_menu_offset);
		this.slidingMenu.setShadowDrawable(R.drawable.shadow);
		this.slidingMenu.setBehindScrollScale(0.35f);
		this.slidingMenu.setMode(1);
		this.slidingMenu.setFadeDegree(0.0f);
		this.slidingMenu.setTouchModeAbove(0);

		this.setBehindLayout(R.layout.view_sliding_menu);

		// 初始化内容部分容器
		this.localActivityManager = this.getLocalActivityManager();
		this.contentContainer = (FrameLayout) this
				.findViewById(R.id.content_container);

		this.menuList = (ListView) this.findViewById(R.id.menu_list);
		this.menuAdapter = new StoreMenuAdapter(this, MenuConstants.carServices);
		this.menuList.setAdapter(this.menuAdapter);
		this.menuList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 允许选择一个选项
		this.menuList.setItemChecked(0, true);// 默认选择第一项
		this.menuList.setOnItemClickListener(new StoreItemClickListener(this));

		this.showStore(MenuConstants.brandsNews);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		this.slidingMenuHelper.onPostCreate(savedInstanceState);

	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		this.slidingMenuHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(final View view) {
		this.addBehindView(view, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(final int layoutResID) {
		this.setContentView(this.getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(final View view) {
		this.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(final View view, final LayoutParams params) {
		// Both setContentView overloads above end here, so every content view is registered as the
		// helper's above view.
		super.setContentView(view, params);
		this.slidingMenuHelper.registerAboveContentView(view, params);
	}

}
