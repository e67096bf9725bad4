/*
 * Drives one pager page's loading spinner while the image loader fetches that page's picture. The
 * spinner appears when loading starts and disappears on completion or failure. On failure the
 * platform's delete icon replaces the picture. The pager adapter creates one instance per page,
 * holding that page's own views.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class VehicleStyleImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final VehicleStyleImagePagerAdapter adapter;
    private final ProgressBar progressBar;
    private final ImageView imageView;

    VehicleStyleImageLoadListener(VehicleStyleImagePagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // The spinner is hidden before the icon is set, so a failed page never keeps spinning.
        progressBar.setVisibility(View.GONE);
        imageView.setImageResource(android.R.drawable.ic_delete);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}
