/*
 * Slides a panel child in or out by its own height along Y over 250 ms.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

import android.view.View;

public class SlidingPanelTransition {
	private final SlidingDirection direction;

	public SlidingPanelTransition(SlidingDirection direction) {
		this.direction = direction;
	}

	void apply(final View content, boolean show) {
		float away = direction == SlidingDirection.OUT ? content.getHeight() : -content.getHeight();
		if (show) {
			content.setVisibility(View.VISIBLE);
			content.setTranslationY(away);
			content.animate().translationY(0).setDuration(250);
		} else {
			// The end action hides the view and resets its translation, so the next show starts
			// from a known offset.
			content.animate().translationY(away).setDuration(250).withEndAction(new Runnable() {
				@Override
				public void run() {
					content.setVisibility(View.GONE);
					content.setTranslationY(0);
				}
			});
		}
	}
}
