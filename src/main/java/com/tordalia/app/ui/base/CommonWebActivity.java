/*
 * Generic web screen: reads the url and title extras from its intent, shows the title or a
 * default, and loads the url when one is present. Back steps through the web history before the
 * screen closes.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

public class CommonWebActivity extends BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web);
		getWindow().setBackgroundDrawableResource(R.color.bg);
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String title = intent.getStringExtra("title");
		setTitles(StringUtils.isEmpty(title)? "详情" : title);
		// Must come after setContentView, since setupWebView looks its views up in that layout.
		webView = setupWebView(R.id.root);
		if(!StringUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
		
	}

	WebView webView;

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

}
