/*
 * Base screen with a title, an action button and a content container. initViews binds these views,
 * sets the action bar's width from the main_action_bar_width dimension and attaches
 * MenuPathClickListener to the button. onViewsReady is an empty hook that subclasses can override.
 */
package com.tordalia.app.ui.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;

public class MenuPathActivity extends BaseActivtiy {

	public RelativeLayout contentContainer;
	public TextView titleView;
	public Button actionButton;
	/**
	 * Stays 0 until initViews runs.
	 */
	protected int actionBarWidth = 0;

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.activity_title_content);
		actionButton = (Button) findViewById(R.id.action_btn);
		contentContainer = (RelativeLayout) findViewById(R.id.content_container);
		actionBarWidth = getResources().getDimensionPixelSize(R.dimen.main_action_bar_width);
		// The cast needs the bar view's parent to be a RelativeLayout, or it throws
		// ClassCastException. The width is set on the existing params object.
		LayoutParams actionBarLayoutParams = (LayoutParams) mActionBar.getBarView().getLayoutParams();
		actionBarLayoutParams.width = actionBarWidth;
		actionButton.setOnClickListener(new MenuPathClickListener(this));
	}
	
	public void onViewsReady(){
		
	}
}
