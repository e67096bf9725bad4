/*
 * Shows a vehicle comparison web page built from the configured pkBaseUrl plus "pklist", with the
 * current car's id as the vehicleId query. The page can call shareView through the JavaScript
 * bridge named "cpsmoblie". shareView snapshots the whole WebView into a PNG and hands it to the
 * share helper. Back presses leave nested pages by reloading the list page.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseWebActivity;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VehiclePKActivity extends BaseWebActivity{

	WebView webView;
	String pkUrl;
	
	/**
	 * Draws the captured picture of the full page content into an ARGB_8888 bitmap of the same
	 * width and height.
	 */
	private Bitmap captureWebView(WebView webView){
    	Picture picture = webView.capturePicture();
        Bitmap b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
  
        picture.draw(c);
        return b;
    }

	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			String currentUrl = webView.copyBackForwardList().getCurrentItem().getUrl();
			Logger.debug("test", "url == "+currentUrl);
			// On the list page, or any URL containing its address, back leaves the screen; from
			// any other page it reloads the list page without the vehicleId query.
			if (currentUrl.contains(pkUrl)) {
				super.onBackPressed();
			}else {
				webView.loadUrl(pkUrl);
			}
		}else {
			super.onBackPressed();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehiclepk);
		setTitles(R.string.baike);
		webView = setupWebView(R.id.webView);
		webView.addJavascriptInterface(this, "cpsmoblie");
		
		// The page is loaded only when a non-empty base address is configured.
		if(!"".equals(MyApplication.getDatabase().pkBaseUrl)&&MyApplication.getDatabase().pkBaseUrl!=null){
			pkUrl = MyApplication.getDatabase().pkBaseUrl + "pklist";
			webView.loadUrl(pkUrl+"?vehicleId="+MyApplication.getCurrentCar().objId);
		}
		webView.setOnKeyListener(null);
	}
	
	
	
	@JavascriptInterface
	public void shareView(){
		// The page calls in on the bridge's thread; the WebView may be drawn only on its own.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					shareView();
				}
			});
			return;
		}
		Bitmap cutBitmap = captureWebView(webView);
		// The file name is a timestamp to the second, so two shares within the same second write
		// the same file.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        String curTime = formatter.format(new Date());
        String mPath = StringUtils.getSaveDir(this) + curTime + ".png";
		if (cutBitmap != null) {
            try {
            	FileOutputStream fos = new FileOutputStream(mPath);
            	cutBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
        	System.out.println("bitmap is NULL!");
        }
		
		StringUtils.shareFile(this, null, new File(mPath), null);
	}
}
