/*
 * Callback the plain pull list container uses to ask for a 0-based page.
 */
package com.tordalia.app.ui.widget;

public interface PageLoadListener {
	void onPageLoad(int page);
}
