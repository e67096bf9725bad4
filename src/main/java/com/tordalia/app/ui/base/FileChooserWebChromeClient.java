/*
 * Chrome client that handles the page's geolocation prompts, load progress and image uploads. For
 * an upload it stores the page's callback and a camera output location in the BaseWebActivity. It
 * then starts a chooser with request code 1 that offers the gallery plus a camera capture, and the
 * activity's onActivityResult delivers the result. The openFileChooser overloads serve the older
 * single-Uri API, and onShowFileChooser serves the Uri[] one.
 */
package com.tordalia.app.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;

class FileChooserWebChromeClient extends WebChromeClient {
	final BaseWebActivity activity;
	private final ProgressBar progressBar;

	FileChooserWebChromeClient(BaseWebActivity base,
			ProgressBar progressBarParam) {
		activity = base;
		progressBar = progressBarParam;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// Every outcome, including dismissing the dialog, invokes the callback; the last argument
		// is false, so the choice is not remembered for the next request.
		new AlertDialog.Builder(activity)
				.setMessage("允许 " + origin + " 获取您的位置信息？")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	};

	@Override
	public void onProgressChanged(WebView wView, int progress) {
		// At 100 the bar is hidden; any lower value shows the bar again and sets it, within the
		// max of 100 set in setupWebView.
		if (progress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(progress);
		}
	}

	/**
	 * Older WebViews call these overloads by name; all of them lead to the two-argument version,
	 * which ignores acceptType and capture.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		openFileChooser(uploadMsg, "");
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		activity.fileCallback = uploadMsg;

		File file = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"AndroidExampleFolder");

		if (!file.exists()) {
			file.mkdirs();
		}

		// The name includes the current milliseconds, as in IMG_<millis>.jpg, so captures made one
		// after another get separate files.
		File newFile = new File(file + File.separator + "IMG_"
				+ String.valueOf(System.currentTimeMillis()) + ".jpg");
		// Stored before launch because the camera result can arrive with a null intent;
		// onActivityResult then falls back to this Uri.
		activity.cameraImageUri = Uri.fromFile(newFile);
		final Intent captureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				activity.cameraImageUri);

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");

		Intent chooserIntent = Intent.createChooser(i, "选择图片");
		// EXTRA_INITIAL_INTENTS places the camera capture beside the gallery picker in the same
		// chooser.
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
				new Parcelable[] { captureIntent });

		activity.startActivityForResult(chooserIntent, 1);

	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		openFileChooser(uploadMsg, acceptType);
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		// A callback that is still pending is answered with null first, so the page's earlier
		// request does not stay unanswered.
		if (activity.filePathCallback != null) {
			activity.filePathCallback.onReceiveValue(null);
		}
		activity.filePathCallback = filePathCallback;

		// capture
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera is offered only when some app can handle capture and an output file could be
		// created; otherwise only the gallery picker is shown.
		if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
			File file = null;
			try {
				file = activity.createImageFile();
				takePictureIntent.putExtra("PhotoPath",
						activity.cameraPhotoPath);
			} catch (IOException ex) {
				// Error occurred while creating the File
				Log.e(activity.TAG, "Unable to create Image File", ex);
			}
			if (file != null) {
				// Saved with a file: prefix so onActivityResult can parse it straight into a Uri
				// when the camera returns no intent.
				activity.cameraPhotoPath = "file:"
						+ file.getAbsolutePath();
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(file));
			} else {
				takePictureIntent = null;
			}
		}

		// document
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");

		Intent[] intentArray;
		if (takePictureIntent != null) {
			intentArray = new Intent[] { takePictureIntent };
		} else {
			intentArray = new Intent[0];
		}

		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

		activity.startActivityForResult(chooserIntent, 1);

		// True tells the WebView that this client took the request and will answer
		// filePathCallback.
		return true;
	}
}
