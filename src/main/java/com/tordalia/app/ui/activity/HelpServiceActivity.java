/*
 * Displays either an online FAQ page or the bundled service protocol asset in a WebView. The
 * choice depends on whether the "requested_page_key" extra equals "1"; a missing extra or any
 * other value selects the asset.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseWebActivity;

public class HelpServiceActivity extends BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_helpservice);
		WebView webView = setupWebView(R.id.mWebView);
		if(getIntent().getStringExtra("requested_page_key") != null && getIntent().getStringExtra("requested_page_key").equals("1")){
			webView.loadUrl("http://www.carservice.example/faq.html");
			setTitles(R.string.issue);
		}else{
			webView.loadUrl("file:///android_asset/ServiceProtocol.html");
			setTitles(getString(R.string.service_help));
		}
	}

}
