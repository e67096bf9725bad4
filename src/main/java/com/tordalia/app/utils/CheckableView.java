/*
 * Builds, in code, a vertical layout with an icon above a centered title inside a
 * CheckableLinearLayout, so the checked state comes from that parent class. setIcon and setTitle
 * only fill the two child views.
 */
package com.tordalia.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.ui.view.CheckableLinearLayout;

/**
 * A grid cell with an icon over a title that a choice-mode grid checks and unchecks.
 */
public class CheckableView extends CheckableLinearLayout {
	private final ImageView iconView;
	private final TextView titleView;

	public CheckableView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		iconView = new ImageView(context);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		addView(iconView);
		addView(titleView);
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
