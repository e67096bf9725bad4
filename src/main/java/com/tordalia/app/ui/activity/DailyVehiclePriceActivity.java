/*
 * Web page showing the current car's daily vehicle price. It builds the URL from the stored web
 * base URL, the "vehicleprice" path and the car's objId. It loads the page only when the base URL
 * is present and not empty.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.base.BaseWebActivity;
import com.tordalia.oxygen.util.Logger;

public class DailyVehiclePriceActivity extends BaseWebActivity {
	WebView webView;
	private CarInfo carInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailyvehicleprice);
		setTitles(R.string.dailyvehicleprice);
		carInfo = MyApplication.getCurrentCar();
		webView = this.setupWebView(R.id.complaint_webview);
		if (!"".equals(MyApplication.getDatabase().webBaseUrl) && MyApplication.getDatabase().webBaseUrl != null) {
			// For example, a base URL ending in "/" and objId "42" load that base followed by
			// "vehicleprice?id=42".
			webView.loadUrl(MyApplication.getDatabase().webBaseUrl + "vehicleprice" + "?id=" + carInfo.objId);
			Logger.debug(TAG, MyApplication.getDatabase().webBaseUrl + "vehicleprice" + "?id=" + carInfo.objId);
		}
	}

}
