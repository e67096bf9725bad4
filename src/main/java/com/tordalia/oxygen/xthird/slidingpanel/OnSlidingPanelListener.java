/*
 * Callbacks that SlidingPanel makes after setExpanded changes its state.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

public interface OnSlidingPanelListener {
	void onPanelExpanded(SlidingPanel panel);

	void onPanelCollapsed(SlidingPanel panel);
}
