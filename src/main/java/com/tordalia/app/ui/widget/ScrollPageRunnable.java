/*
 * Holds an AutoScrollTask and, when run, asks that task's indicator to move its pager one page on.
 */
package com.tordalia.app.ui.widget;

/**
 * Turns the indicator's pager one page on, on the thread of the indicator's handler.
 */
class ScrollPageRunnable implements Runnable {
	final AutoScrollTask task;

	ScrollPageRunnable(AutoScrollTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.indicator.scrollToNextPage();
	}
}
