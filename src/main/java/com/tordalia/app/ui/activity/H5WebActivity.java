/*
 * Shows a web page whose address is fetched from the server for the module type passed in the
 * intent. onCreate sets the title, configures the WebView and posts a "getH5ByModuleType" request.
 * uiSuccess loads the returned h5Url. Back moves through the WebView history before leaving the
 * screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.tordalia.app.R;
import com.tordalia.app.bean.GetH5ByModuleTypeBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseWebActivity;
import com.tordalia.app.utils.StringUtils;

public class H5WebActivity extends BaseWebActivity {

	private String moduleType;
	private WebView webView;

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_h5_web);
		getWindow().setBackgroundDrawableResource(R.color.white);
		Intent intent = getIntent();
		moduleType = intent.getStringExtra("moduleType");
		String myTitle = intent.getStringExtra("title");
		// Falls back to the fixed title 详情 when the caller passes no title or an empty one.
		setTitles(StringUtils.isEmpty(myTitle) ? "详情" : myTitle);
		webView = setupWebView(R.id.mWebView);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.requestFocus();
		// Geolocation data is kept under the app's private files directory.
		webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
		netPost("getH5ByModuleType",PackagePostData.getH5ByModuleType(moduleType) , GetH5ByModuleTypeBean.class);
	}
	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		super.uiSuccess(netMessage);
		if("getH5ByModuleType".equals(netMessage.threadName)){
			GetH5ByModuleTypeBean responsebean = (GetH5ByModuleTypeBean) netMessage.responsebean;
			// An empty URL in the response leaves the WebView unloaded.
			if(!StringUtils.isEmpty(responsebean.detail.h5Url)){
				webView.loadUrl(responsebean.detail.h5Url);
			}
		}
	}
}
