/*
 * Callback through which the special pull list container asks for a page to load.
 */
package com.tordalia.app.ui.widget;

public interface PageRequestListener {
	void onPageRequest(int page);
}
