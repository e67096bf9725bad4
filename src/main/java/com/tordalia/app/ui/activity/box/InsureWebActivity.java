/*
 * Shows a web page whose title and address come from the launching intent.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseWebActivity;
import com.tordalia.app.utils.StringUtils;

//在线保险
public class InsureWebActivity extends BaseWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_help_note);
		Intent intent = getIntent();
		// Any non-empty rightFlag turns the right menu on; switchTo sends "1", while the list
		// screens send none.
		if(!StringUtils.isEmpty(intent.getStringExtra("rightFlag"))){
			setRightMenu();
		}
		setTitles(intent.getStringExtra("title"));
		WebView webView = setupWebView(R.id.webview);
		webView.loadUrl(intent.getStringExtra("url"));
	}
	
}
