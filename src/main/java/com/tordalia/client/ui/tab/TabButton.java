/*
 * Radio-button tab with one icon on its left that swaps between a normal and a checked drawable as
 * its checked state changes, plus centred white text at a fixed size.
 */
package com.tordalia.client.ui.tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;

import com.tordalia.app.R;

/**
 * 这个类用作{@link TabFragmentActivity}的按钮<br>
 * 当切换图标时请修改{@link #setTabContent(String, int, int)}方法的参数
 * 
 * @see TabFragmentActivity
 */
public class TabButton extends RadioButton {
	/** 用来设置tab的文字的大小 */
	private static int textSize = 15;
	Context context;

	public TabButton(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 设置按钮的内容
	 * 
	 * @param text
	 *            按钮的文字
	 * @param normalId
	 *            tab未选中时的图标
	 * @param checkedId
	 *            tab选中时的图标
	 */
	public void setTabContent(String text, int normalId, int checkedId) {
		Resources res = getResources();
		Drawable normal = res.getDrawable(normalId);
		Drawable checked = res.getDrawable(checkedId);
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so the more specific focused
		// pairs come first; they give the same icons as the plain pairs, so focus never changes
		// the icon.
		drawable.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, checked);
		drawable.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_focused }, normal);
		drawable.addState(new int[] { android.R.attr.state_checked }, checked);
		drawable.addState(new int[] { -android.R.attr.state_checked }, normal);
		// A transparent button drawable hides the default radio circle, so only the compound icon
		// shows.
		setButtonDrawable(android.R.color.transparent);
		// Intrinsic bounds size the icon by the drawable's own width and height.
		setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		setGravity(Gravity.CENTER);

		// 设置padding
		setPadding((int) getResources().getDimension(R.dimen.normal_margin_padding), 0, (int) getResources().getDimension(R.dimen.small_margin_padding), 0);
		setText(text);
		setTextColor(Color.WHITE);
		// setTextSize(float) reads the value in sp, so 15 becomes 15sp scaled by the user's font
		// setting.
		setTextSize(textSize);
	}
}
