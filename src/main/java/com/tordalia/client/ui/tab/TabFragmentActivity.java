/*
 * Base activity that shows each tab as a fragment in one container, with a radio-group button row
 * and a sliding indicator. Subclasses call addTab for every tab and then initTabs once. After
 * that, button clicks or checkTab go through selectTab to switchToTab, which hides the old
 * fragment, creates or re-shows the new one and calls the onTabSelected hook. Fragments that
 * implement MapTabListener are told when they leave or become the current tab.
 */
package com.tordalia.client.ui.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class TabFragmentActivity extends BaseActivtiy {

	private RadioGroup tabGroup;
	private ImageView indicator;

	/** 填充Fragment的容器Id,为当前activity的contentview中放置fragment的ViewGroup的id */
	private int containerId;
	/** 保存当前选中tab的索引 */
	private int currentIndex;
	private ArrayList<TabItem> tabs = new ArrayList<TabItem>();
	/** indicator移动的位移量 */
	private int tabWidth;
	/**
	 * The indicator's current x offset in pixels; it is the start point of the next indicator
	 * animation.
	 */
	int indicatorOffset;

	/**
	 * Empty hook for subclasses, called by switchToTab before the commit while currentIndex still
	 * holds the old index.
	 */
	public void onTabSelected(int newIndex) {

	}

	final void selectTab(int newIndex) {

		// Selecting the current index does nothing. Example: with 4 tabs on a 1080px-wide screen,
		// tabWidth is 270, so selecting index 2 moves the indicator from 0 to 540.
		if (currentIndex != newIndex) {
			int dest = tabWidth * newIndex;
			TranslateAnimation animation = new TranslateAnimation(indicatorOffset, dest, 0, 0);
			indicatorOffset = dest;
			// A zero duration with fillAfter makes the move instant and keeps the indicator at
			// dest afterwards.
			animation.setDuration(0);
			animation.setFillAfter(true);
			indicator.startAnimation(animation);
			switchToTab(newIndex);
		}
	}

	/**
	 * 切换指定索引的Tab
	 */
	private void switchToTab(int newIndex) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// The old tab is read from currentIndex before that field is updated at the end of this
		// method.
		TabItem oldTab = tabs.get(currentIndex);
		TabItem newTab = tabs.get(newIndex);

		if (getCurrentTab().fragment instanceof MapTabListener) {
			((MapTabListener) getCurrentTab().fragment).onDetach2();
		}


		if (null != oldTab && null != oldTab.fragment) {
			transaction.hide(oldTab.fragment);
		}

		if (newTab != null) {
			if (newTab.fragment == null) {
				// The first selection builds the fragment with the tab's args and adds it under
				// the tab's tag; that tag is how addTab finds it again after the activity is
				// re-created.
				newTab.fragment = Fragment.instantiate(this, newTab.fragmentClass.getName(), newTab.args);
				transaction.add(containerId, newTab.fragment, newTab.tag);
			} else {
				// attach is needed because addTab detaches restored fragments, and show reverses
				// an earlier hide.
				transaction.attach(newTab.fragment);
				transaction.show(newTab.fragment);
			}

		}

		onTabSelected(newIndex);

		transaction.commit();
		// 立即执行所有事务
		getSupportFragmentManager().executePendingTransactions();
		// currentIndex changes only after the transactions run, so getCurrentTab below returns the
		// new tab's attached fragment for onAttach2.
		currentIndex = newIndex;

		if (getCurrentTab().fragment instanceof MapTabListener) {
			((MapTabListener) getCurrentTab().fragment).onAttach2(this);
		}

	}

	/**
	 * 为该Activity添加tab内容
	 * 
	 * @param title
	 *            tab的标题
	 * @param iconNormal
	 *            tab未选中时的图标
	 * @param iconChecked
	 *            tab选中时的图标
	 * @param fragmentClass
	 *            tab的内容
	 * @param args
	 *            创建fragment的参数
	 */
	public void addTab(String tag, String title, int iconNormal, int iconChecked, Class<?> fragmentClass, Bundle args) {
		TabItem item = new TabItem(this, tag, title, iconNormal, iconChecked, fragmentClass, args);
		// After re-creation the manager may already hold a fragment under this tag; it is reused
		// and detached until switchToTab attaches it on selection.
		item.fragment = getSupportFragmentManager().findFragmentByTag(item.tag);
		if (item.fragment != null && item.fragment.isDetached() == false) {
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.detach(item.fragment);
			transaction.commit();
		}
		tabs.add(item);
	}

	/**
	 * 在调用addTab()的方法之后，调用此方法初始化所有的tab
	 */
	public void initTabs() {
		// With no tabs, returning here avoids dividing by zero when computing tabWidth.
		if (tabs.size() == 0)
			return;
		tabGroup.removeAllViews();
		// Each tab gets an equal share of the screen width in pixels, for example 1080 / 4 = 270.
		tabWidth = getResources().getDisplayMetrics().widthPixels / tabs.size();
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(tabWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
		indicator.setLayoutParams(indicatorParams);
		for (int i = 0; i < tabs.size(); i++) {
			TabItem tab = tabs.get(i);
			TabButton tabButton = new TabButton(this);
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(tabWidth, RadioGroup.LayoutParams.MATCH_PARENT);
			// The id equals the tab index; tabGroup.check and TabClickListener both rely on this.
			tabButton.setId(i);
			tabButton.setTabContent(tab.title, tab.iconNormal, tab.iconChecked);
			tabButton.setOnClickListener(new TabClickListener(this));
			tabGroup.addView(tabButton, params);

		}
		tabGroup.check(currentIndex);
		// switchToTab is called directly because selectTab would skip an index equal to
		// currentIndex.
		switchToTab(currentIndex);
	}

	/**
	 * This checks the radio button and then selects the tab; for the current index only the button
	 * state changes.
	 */
	public void checkTab(int index) {
		tabGroup.check(index);
		selectTab(index);
	}

	/**
	 * 获取当前选中的tab对象
	 */
	protected TabItem getCurrentTab() {
		return tabs.get(currentIndex);
	}

	public int getContainerId() {
		return containerId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
		setContentView(R.layout.tabfragmentactivity);
		// The container id is fixed here; getContainerId gives subclasses the same container for
		// their own fragments.
		containerId = R.id.tab_fragment_container;
		tabGroup = (RadioGroup) findViewById(R.id.tab_menu_radiogroup);
		indicator = (ImageView) findViewById(R.id.indicator);
	}

}
