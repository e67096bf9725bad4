/*
 * Key listener that uses back key presses to step back through the WebView's history; once there
 * is no history it returns false, so the activity handles back as usual.
 */
package com.tordalia.app.ui.base;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

class WebBackKeyListener implements View.OnKeyListener {

	final BaseWebActivity activity;
	private final WebView webView;

	WebBackKeyListener(BaseWebActivity base, WebView wv) {
		activity = base;
		webView = wv;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return false;
	}

}
