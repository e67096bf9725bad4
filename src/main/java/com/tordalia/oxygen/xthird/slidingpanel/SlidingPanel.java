/*
 * A vertical panel in which the first child, when there are several, acts as a header: tapping it
 * shows or hides the rest. setExpanded records the new state and changes every content child,
 * either through the transition or by setting visibility. It then calls both listener kinds,
 * opened or closed before expanded or collapsed. Both setOpened and header clicks go through
 * setExpanded.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout implements View.OnClickListener {
	private SlidingPanelTransition transition = new SlidingPanelTransition(SlidingDirection.IN);
	private SlidingPanelListener panelListener;
	private OnSlidingPanelListener expandListener;
	/**
	 * Starts true, so a first setExpanded(true, ...) returns at once and the children keep the
	 * visibility they were inflated with.
	 */
	private boolean expanded = true;

	public SlidingPanel(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 1) {
			getChildAt(0).setOnClickListener(this);
		}
	}

	public void setTransition(SlidingPanelTransition panelTransition) {
		transition = panelTransition;
	}

	public void setPanelListener(SlidingPanelListener listener) {
		panelListener = listener;
	}

	public void setPanelListener(OnSlidingPanelListener listener) {
		expandListener = listener;
	}

	public void setExpanded(boolean expand, boolean animate) {
		if (expanded == expand) {
			return;
		}
		expanded = expand;
		// With a single child, that child is the content and index 0 is included; with two or
		// more, child 0 is the clickable header and is never hidden.
		for (int i = getChildCount() > 1 ? 1 : 0; i < getChildCount(); i++) {
			View content = getChildAt(i);
			if (animate) {
				transition.apply(content, expand);
			} else {
				content.setVisibility(expand ? View.VISIBLE : View.GONE);
			}
		}
		if (panelListener != null) {
			if (expand) {
				panelListener.onPanelOpened(this);
			} else {
				panelListener.onPanelClosed(this);
			}
		}
		if (expandListener != null) {
			if (expand) {
				expandListener.onPanelExpanded(this);
			} else {
				expandListener.onPanelCollapsed(this);
			}
		}
	}

	public void setOpened(boolean open, boolean animate) {
		setExpanded(open, animate);
	}

	@Override
	public void onClick(View v) {
		setExpanded(!expanded, true);
	}
}
