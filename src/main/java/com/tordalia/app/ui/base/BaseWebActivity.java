/*
 * Base activity for screens that host a WebView with a progress bar, tel: link handling,
 * downloads, geolocation prompts and image upload from the camera or the gallery. setupWebView
 * attaches the helper clients to the view. The chrome client stores the page's file callback and
 * the camera output location in this activity's fields, then starts a chooser with request code 1.
 * onActivityResult hands the picked or captured image back to that callback and clears it.
 */
package com.tordalia.app.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tordalia.app.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends BaseActivtiy {

	/**
	 * Creates an empty JPEG file in the public Pictures folder for the camera to write into.
	 * createTempFile makes the name unique beyond its timestamp prefix, and the method throws
	 * IOException when the file cannot be created.
	 */
	File createImageFile() throws IOException {

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File imageFile = File.createTempFile(imageFileName, /* prefix */
		".jpg", /* suffix */
		storageDir /* directory */
		);
		return imageFile;
	}

	/**
	 * Callback for the single-Uri chooser path; set by the chrome client and cleared once it has
	 * been answered.
	 */
	ValueCallback<Uri> fileCallback;
	/**
	 * Callback for the Uri[] chooser path (onShowFileChooser); answered and cleared in
	 * onActivityResult.
	 */
	ValueCallback<Uri[]> filePathCallback;
	/**
	 * file: URI string of the file the camera was asked to write, used when the result intent is
	 * null.
	 */
	String cameraPhotoPath;

	@SuppressLint("SetJavaScriptEnabled")
	protected WebView setupWebView(int id) {
		View layout = findViewById(id);

		final ProgressBar progressBar = (ProgressBar) layout
				.findViewById(R.id.act_managelocation_progressbar);
		progressBar.setMax(100);
		final WebView webView = (WebView) layout
				.findViewById(R.id.act_managelocation_wv);

		webView.canGoBack();
		// 启用javascript
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		// App cache limit of 8 MB, computed as 1024 * 1024 * 8 bytes.
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDatabaseEnabled(true);

		webView.setWebViewClient(new TelLinkWebViewClient(this));
		webView.setDownloadListener(new FileDownloadListener(this));

		setProgressBarIndeterminateVisibility(true);
		// 处理网页加载的进度、定位权限和文件选择
		webView.setWebChromeClient(new FileChooserWebChromeClient(this, progressBar));

		// 设置键盘监听
		webView.setOnKeyListener(new WebBackKeyListener(this, webView));
		return webView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// On Lollipop and later the answer goes to filePathCallback; request code 1 matches the
		// chooser started by FileChooserWebChromeClient.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == 1 && filePathCallback != null) {
				Uri[] results = null;
				if (resultCode == RESULT_OK) {
					// A camera capture that wrote to EXTRA_OUTPUT can return no intent, so the
					// saved photo path is used instead.
					if (intent == null) {
						if (cameraPhotoPath != null) {
							results = new Uri[] { Uri.parse(cameraPhotoPath) };
						}
					} else {
						String dataString = intent.getDataString();
						if (dataString != null) {
							results = new Uri[] { Uri.parse(dataString) };
						}
					}
				}
				// Null is passed on cancel or when there is no data, which still completes the
				// page's request; clearing the field lets the next chooser start fresh.
				filePathCallback.onReceiveValue(results);
				filePathCallback = null;
			} else {
				super.onActivityResult(requestCode, resultCode, intent);
			}
		} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			if (requestCode == 1 && fileCallback != null) {

				if (requestCode == 1 && fileCallback != null) {
					Uri result = null;
					try {
						if (resultCode != RESULT_OK) {
							result = null;
						} else {
							// retrieve from the saved camera uri if the
							// intent
							// is null
							result = intent == null ? cameraImageUri : intent
									.getData();
						}
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								"activity :" + e, Toast.LENGTH_LONG).show();
					}
					// Hands the gallery Uri, the saved camera Uri or null back to the page, then
					// clears the callback.
					fileCallback.onReceiveValue(result);
					fileCallback = null;
				}
			} else {
				super.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}


	/**
	 * Camera target Uri for the older chooser path, set by openFileChooser before the chooser
	 * starts.
	 */
	Uri cameraImageUri = null;
}
