/*
 * Radio button built in code that hides the standard check mark and shows its state through the
 * background, switching between a normal drawable and a selected drawable.
 */
package com.tordalia.app.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;

public class StateRadioButton extends RadioButton {

	Context context;

	public StateRadioButton(Context context) {
		super(context);
		this.context = context;
	}

	public void setStateDrawables(String text, int normalResId, int selectedResId) {
		Resources r = getResources();
		Drawable normalDrawable = r.getDrawable(normalResId);
		Drawable selectedDrawable = r.getDrawable(selectedResId);
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so the focused combinations are
		// listed first. Focused or not, checked maps to the selected drawable and unchecked to the
		// normal one. A negated attribute id matches when that state is off.
		drawable.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, selectedDrawable);
		drawable.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_focused }, normalDrawable);
		drawable.addState(new int[] { android.R.attr.state_checked }, selectedDrawable);
		drawable.addState(new int[] { -android.R.attr.state_checked }, normalDrawable);

		setButtonDrawable(android.R.color.transparent);
		setBackgroundDrawable(drawable);
		setGravity(Gravity.CENTER);
		setPadding(4, 2, 4, 2);
		setText(text);
		setTextColor(Color.parseColor("#3a3a3a"));
	}

}
