/*
 * WebView client that starts a call with ACTION_CALL for tel: links and reports them as handled,
 * while any other URL returns false so the WebView loads it itself.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TelLinkWebViewClient extends WebViewClient {

	final BaseWebActivity activity;

	TelLinkWebViewClient(BaseWebActivity base) {
		activity = base;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView wView, String url) {
		if (url.startsWith("tel:")) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} else {
			return false;
		}
		return true;
	}

}
