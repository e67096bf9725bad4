/*
 * Lays out a row of a back button, a title that fills the space left, and a box of right buttons
 * that each tab fills in turn. The bar keeps only the last menu checkbox, so setMenuShown acts on
 * that one alone.
 */
package com.tordalia.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the car-net screens: a back button, the title, and the buttons the current tab
 * puts on the right. The radio button toggles the tab's menu.
 */
public class ChatActionBar extends LinearLayout {
	private final ImageButton backButton;
	private final TextView titleView;
	private final LinearLayout rightButtons;
	private CheckBox menuButton;

	public ChatActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		backButton = new ImageButton(context);
		// A background colour of 0 makes the button transparent, showing only its icon.
		backButton.setBackgroundColor(0);
		addView(backButton);
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(18);
		// Width 0 with weight 1 gives the title all space left over and keeps it between the side
		// buttons.
		addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightButtons = new LinearLayout(context);
		rightButtons.setGravity(Gravity.CENTER_VERTICAL);
		addView(rightButtons);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	public void setBackClickListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	/**
	 * The same button as the back button; this swaps both its icon and its action.
	 */
	public void setLeftButton(int iconId, View.OnClickListener listener) {
		backButton.setImageResource(iconId);
		backButton.setOnClickListener(listener);
	}

	/**
	 * Replaces the right buttons with this one.
	 */
	public void setRightButton(int iconId, View.OnClickListener listener) {
		// Clearing first means any earlier tab's buttons never stay behind.
		clearRightButtons();
		addIconButton(iconId, listener);
	}

	/**
	 * Adds beside any buttons already there; setRightButton is the one that replaces.
	 */
	public void addIconButton(int iconId, View.OnClickListener listener) {
		ImageButton button = new ImageButton(getContext());
		button.setBackgroundColor(0);
		button.setImageResource(iconId);
		button.setOnClickListener(listener);
		rightButtons.addView(button);
	}

	public void addRadioButton(int textId, int iconId, CompoundButton.OnCheckedChangeListener listener) {
		// A checkbox acts as a toggle; only the latest is remembered.
		menuButton = new CheckBox(getContext());
		menuButton.setText(textId);
		menuButton.setButtonDrawable(iconId);
		menuButton.setOnCheckedChangeListener(listener);
		rightButtons.addView(menuButton);
	}

	public void clearRightButtons() {
		rightButtons.removeAllViews();
		// Resetting the reference makes setMenuShown do nothing once the buttons are gone.
		menuButton = null;
	}

	/**
	 * Checks or unchecks the radio button, which tells its listener.
	 */
	public void setMenuShown(boolean shown) {
		if (menuButton != null) {
			// CompoundButton calls its listener only when the state really changes, so setting the
			// current state again does nothing.
			menuButton.setChecked(shown);
		}
	}
}
