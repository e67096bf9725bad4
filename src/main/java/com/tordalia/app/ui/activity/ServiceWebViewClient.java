/*
 * Decides how links opened inside the service detail web page are handled.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceWebViewClient extends WebViewClient {

    final ServiceDetailWebActivity activity;

    ServiceWebViewClient(ServiceDetailWebActivity serviceDetailWebActivity) {
        activity = serviceDetailWebActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // intent: links are swallowed: returning true stops the WebView from loading them, and
        // nothing else is started.
        if (url.startsWith("intent:")) {
            return true;
        } else if (url.startsWith("tel:")) {
            // tel: links place a call at once through ACTION_CALL, which Android allows only with
            // the CALL_PHONE permission; without it startActivity throws SecurityException.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else {
            // All other URLs return false, so the WebView loads them itself.
            return false;
        }
    }
}
