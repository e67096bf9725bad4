/*
 * Holder for one tab: its tag, title, two icon ids, the class and args used to build its fragment,
 * and the fragment instance, which switchToTab and switchFragment may replace.
 */
package com.tordalia.client.ui.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class TabItem {
	/**
	 * The tag is also the fragment-manager tag under which the tab's fragment is added and looked
	 * up.
	 */
	public String tag;
	/** tab的标题 */
	public String title;
	/** tab的图标 */
	public int iconNormal;
	public int iconChecked;
	/** tab要显示的fragment，在切换tab前为null，第一次切换tab时初始化 */
	public Fragment fragment;
	public final Class<?> fragmentClass;
	/** 生成这个fragment所使用的Bundle，可在创建tab时定义，若为null，无参构造函数 */
	public final Bundle args;
	final TabFragmentActivity owner;

	public TabItem(TabFragmentActivity activity, String tag, String title, int normal, int checked, Class fc, Bundle b) {
		this.owner = activity;
		this.tag = tag;
		fragmentClass = fc;
		args = b;
		this.iconNormal = normal;
		this.iconChecked = checked;
		this.title = title;
	}

}
