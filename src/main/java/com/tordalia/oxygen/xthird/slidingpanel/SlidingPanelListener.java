/*
 * The second set of SlidingPanel callbacks, called before those of OnSlidingPanelListener.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

public interface SlidingPanelListener {
	void onPanelOpened(SlidingPanel panel);

	void onPanelClosed(SlidingPanel panel);
}
