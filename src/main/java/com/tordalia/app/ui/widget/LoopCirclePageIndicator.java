/*
 * Adapts CirclePageIndicator to a pager padded with one repeated page at each end, and uses the
 * parent's mark count as the number of pages. Mark counts and indexes are shifted by one. Whenever
 * the pager comes to rest on a repeated page, it is moved without animation to the page it
 * repeats. A daemon Timer drives automatic paging and is stopped before a new one starts and when
 * the view leaves the window.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.tordalia.oxygen.xthird.viewpage.CirclePageIndicator;

import java.util.Timer;

/**
 * Page marks for a looping pager whose first and last pages repeat the opposite ends of its list
 * (HomePagerAdapter): one mark per item, the repeated pages give way to the items they repeat, and the pages
 * turn by themselves while it is shown (AutoScrollTask).
 */
public class LoopCirclePageIndicator extends CirclePageIndicator {
	/**
	 * Handler() binds to the looper of the thread that creates the view, so work posted to it runs
	 * on that thread.
	 */
	final Handler handler = new Handler();
	private Timer timer;

	public LoopCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean loops() {
		return super.markCount() > 2;
	}

	@Override
	protected int markCount() {
		return loops() ? super.markCount() - 2 : super.markCount();
	}

	@Override
	protected int markIndex() {
		// Example with 3 items and 5 pages: page 0 gives (0+3-1)%3 = 2, the last mark; page 1
		// gives 0; page 4 gives (4+2)%3 = 0.
		return loops() ? (viewPager.getCurrentItem() + markCount() - 1) % markCount() : super.markIndex();
	}

	/** The list has changed: a new list begins at its first item. */
	public void notifyDataSetChanged() {
		if (loops() && viewPager.getCurrentItem() == 0) {
			viewPager.setCurrentItem(1, false);
		}
		invalidate();
	}

	public void startAutoScroll(long periodMillis) {
		// Only one timer runs at a time; Timer(true) uses a daemon thread, and the first turn
		// comes after one full period.
		stopAutoScroll();
		timer = new Timer(true);
		timer.schedule(new AutoScrollTask(this), periodMillis, periodMillis);
	}

	private void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/** One page on; from the page that repeats the first item, on to the second. */
	void scrollToNextPage() {
		if (loops()) {
			// From the last page, which repeats the first item, the pager jumps silently to page 1
			// so that the animated step below always moves forward.
			if (viewPager.getCurrentItem() == super.markCount() - 1) {
				viewPager.setCurrentItem(1, false);
			}
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE && loops()) {
			if (viewPager.getCurrentItem() == 0) {
				// With 5 pages, resting on page 0 moves to page 3 and resting on page 4 moves to
				// page 1.
				viewPager.setCurrentItem(super.markCount() - 2, false);
			} else if (viewPager.getCurrentItem() == super.markCount() - 1) {
				viewPager.setCurrentItem(1, false);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer so that pages stop turning once the view is off screen.
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
