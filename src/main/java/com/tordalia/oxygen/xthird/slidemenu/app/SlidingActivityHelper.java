/*
 * Wraps an activity's content in a SlidingMenu so that a menu can slide out behind it, and keeps
 * whether the menu was open across a state save. The calls must come in order. onCreate builds the
 * menu, so setBehindContentView only works after it. registerAboveContentView must run before
 * onPostCreate, which reads the view it stored. onPostCreate moves that view out of its parent
 * into the menu and puts the menu in its place. onSaveInstanceState writes the open flag that
 * onPostCreate reads back.
 */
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

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	public void onPostCreate(Bundle savedInstanceState) {
		ViewGroup parent = (ViewGroup) viewAbove.getParent();
		ViewGroup.LayoutParams params = viewAbove.getLayoutParams();
		// The view must leave its old parent before the menu can take it as content; the menu then
		// takes the view's old layout params and slot.
		parent.removeView(viewAbove);
		slidingMenu.setContent(viewAbove, new SlidingMenu.LayoutParams(params));
		parent.addView(slidingMenu, params);
		if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_OPEN)) {
			// Reopened without animation, so a restored screen appears with the menu already open.
			slidingMenu.showMenu(false);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(STATE_OPEN, slidingMenu.isMenuShowing());
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public View findViewById(int id) {
		return slidingMenu.findViewById(id);
	}

	public void registerAboveContentView(View v, ViewGroup.LayoutParams params) {
		viewAbove = v;
	}

	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		slidingMenu.setMenu(v, new SlidingMenu.LayoutParams(params));
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent(true);
	}

	public void showMenu() {
		slidingMenu.showMenu(true);
	}
}
