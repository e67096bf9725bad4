/*
 * Shows a service description page in a WebView, titled from the "title" extra or a default
 * string. The page URL comes either from a Business object taken from the MyApplication temp store
 * or from a "url" extra.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.ServiceListBean;
import com.tordalia.app.ui.base.BaseWebActivity;

public class ServiceDetailWebActivity extends BaseWebActivity{

    WebView webView;
    
    ServiceListBean.Business business;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail_webview);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setTitles(getResources().getString(R.string.service_description));
        }else {
            setTitles(title);
        }
        webView = setupWebView(R.id.webview);
        
        business = (ServiceListBean.Business) MyApplication.takeTempObject("Business");
        url = getIntent().getStringExtra("url");
        
        // The Business URL is loaded only when no "url" extra was given, and the extra is loaded
        // only when no Business was stored.
        if (url==null && business != null) {
            webView.loadUrl(business.business_url);
        }
        if (business == null) {
            webView.loadUrl(url);
        }
        
        webView.setWebViewClient(new ServiceWebViewClient(this));
    }
}
