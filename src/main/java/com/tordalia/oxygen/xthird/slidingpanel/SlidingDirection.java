/*
 * Picks the way SlidingPanelTransition moves content: OUT to and from below, IN to and from above.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

public enum SlidingDirection {
	IN, OUT
}
