/*
 * Shows a help page in a WebView with JavaScript enabled. The "requested_page_key" extra "0" loads
 * the remote FAQ page, and any other value, or no value, loads the bundled asset page.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;

public class AppHelpActivity extends BaseActivtiy {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_help_activity);
        setTitles(R.string.sharesdk_oks_share_help_title);
        mActionBar.hideRightButtons();

        webView = (WebView) findViewById(R.id.app_help_webview);

        webView.getSettings().setJavaScriptEnabled(true);

        // A wide viewport together with overview mode scales the page to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        String requested_page_key = this.getIntent().getStringExtra("requested_page_key");
        if ("0".equals(requested_page_key)) {
            webView.loadUrl("http://www.vendor.example/faq.html");
        } else {
            webView.loadUrl("file:///android_asset/addVehicleDescription.html");
        }

    }
}
