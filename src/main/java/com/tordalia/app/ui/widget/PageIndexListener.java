/*
 * Callback that takes a single page index.
 */
package com.tordalia.app.ui.widget;

public interface PageIndexListener {
	void onPageIndex(int index);
}
