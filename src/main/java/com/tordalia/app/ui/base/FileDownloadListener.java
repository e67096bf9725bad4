/*
 * Turns every WebView download into an ACTION_VIEW intent for its URL, started from the web
 * activity.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file link in the page is handed to the system (browser or download manager).
 */
class FileDownloadListener implements DownloadListener {

	final BaseWebActivity activity;

	FileDownloadListener(BaseWebActivity base) {
		activity = base;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// Only the URL is used; user agent, content disposition, MIME type and length are ignored.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
