/*
 * Text view that scrolls its text upward in a loop, starting a new pass on layout or when the
 * current pass ends.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class ScrollingTextView extends TextView implements Runnable {

	private Scroller scroller;
	private float scrollSpeed = 15.0f;
	private boolean looping = true;

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initScroller(context);
	}

	/**
	 * Scrolls from one inner height above the top across the inner height plus all text lines, at
	 * scrollSpeed ms per pixel. Example: inner height 100, line height 20 and 5 lines give 200
	 * pixels over 3000 ms, from y -100 to 100.
	 */
	private void startScrolling() {
		int viewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
		int visibleScrollHeight = viewHeight + getLineHeight() * getLineCount();
		int scrollTime = (int) ((float) visibleScrollHeight * scrollSpeed);

		scroller.startScroll(0, viewHeight * -1, 0, visibleScrollHeight, scrollTime);

		if (looping) {
			post(this);
		}
	}

	private void initScroller(Context context) {
		scroller = new Scroller(context, new LinearInterpolator());
		setScroller(scroller);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (scroller.isFinished()) {
			startScrolling();
		}
	}

	@Override
	public void run() {
		if (scroller.isFinished()) {
			startScrolling();
		} else {
			post(this);
		}
	}
}
