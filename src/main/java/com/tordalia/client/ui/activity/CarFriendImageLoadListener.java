/*
 * Mirrors an image load in the UI. The progress bar is shown while loading and hidden when loading
 * ends. On failure a toast gives a short reason and the image view gets a delete icon.
 */
package com.tordalia.client.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CarFriendImageLoadListener extends SimpleImageLoadingListener {
	final ImageLoadOwner activity;
	private final ProgressBar progressBar;
	private final ImageView imageView;

	CarFriendImageLoadListener(ImageLoadOwner activity, ProgressBar progressBar, ImageView imageView) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		// IO_ERROR, OUT_OF_MEMORY and UNKNOWN map to readable text; any other failure type leaves
		// message null.
		switch (failReason.getType()) {
		case IO_ERROR:
			message = "Input/Output error";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		default:
			break;
		}
		// The toast is built from the owner's context field, not from the view passed in.
		Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();

		progressBar.setVisibility(View.GONE);
		// The failed image is replaced by the platform delete icon, so the slot is not left empty
		// once the progress bar is hidden.
		imageView.setImageResource(android.R.drawable.ic_delete);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

}
