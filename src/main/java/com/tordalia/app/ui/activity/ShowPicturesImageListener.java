/*
 * Drives one picture page while Universal Image Loader fetches it: the progress bar shows on start
 * and hides on completion or failure. On success the image view's refreshImage runs; on failure a
 * toast names an IO, memory or unknown error and the page shows the platform delete icon.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tordalia.app.ui.view.MyControlImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ShowPicturesImageListener extends SimpleImageLoadingListener {
    final PicturePagerAdapter adapter;
    private final ProgressBar progressBar;
    private final MyControlImageView imageView;

    ShowPicturesImageListener(PicturePagerAdapter adapter, ProgressBar progressBar,
            MyControlImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        imageView.refreshImage();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Types not listed here fall to default and keep message null.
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
        // The toast uses the adapter's activity as its context, since the listener holds no
        // context of its own.
        Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        imageView.setImageResource(android.R.drawable.ic_delete);
    }
}
