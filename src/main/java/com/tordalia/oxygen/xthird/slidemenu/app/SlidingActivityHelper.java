package com.tordalia.oxygen.xthird.slidemenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;

public class SlidingActivityHelper {
	private static final String STATE_OPEN = "SlidingActivityHelper.open";
	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View viewAbove;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void a(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	public void b(Bundle savedInstanceState) {
		ViewGroup parent = (ViewGroup) viewAbove.getParent();
		ViewGroup.LayoutParams params = viewAbove.getLayoutParams();
		parent.removeView(viewAbove);
		slidingMenu.setContent(viewAbove, new SlidingMenu.LayoutParams(params));
		parent.addView(slidingMenu, params);
		if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_OPEN)) {
			slidingMenu.showMenu(false);
		}
	}

	public void c(Bundle outState) {
		outState.putBoolean(STATE_OPEN, slidingMenu.g());
	}

	public SlidingMenu a() {
		return slidingMenu;
	}

	public View a(int id) {
		return slidingMenu.findViewById(id);
	}

	public void a(View v, ViewGroup.LayoutParams params) {
		viewAbove = v;
	}

	public void b(View v, ViewGroup.LayoutParams params) {
		slidingMenu.setMenu(v, new SlidingMenu.LayoutParams(params));
	}

	public void b() {
		slidingMenu.toggle();
	}

	public void c() {
		slidingMenu.showContent(true);
	}

	public void d() {
		slidingMenu.showMenu(true);
	}
}
