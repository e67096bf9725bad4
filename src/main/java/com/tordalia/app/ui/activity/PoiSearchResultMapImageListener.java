/*
 * Creates a PoiSearchResultMapMarkerTask for the activity's single result on every image-loader
 * callback. Completion passes the loaded bitmap; start, failure and cancel pass an empty array,
 * which gives a marker with no image.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class PoiSearchResultMapImageListener implements  com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final PoiSearchResultMapActivity activity;

    PoiSearchResultMapImageListener(PoiSearchResultMapActivity aThis) {
        this.activity=aThis;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
            // The task constructor takes longitude before latitude, and the arguments follow that
            // order.
            PoiSearchResultMapMarkerTask task = new PoiSearchResultMapMarkerTask(activity,
                            Double.valueOf(activity.longitude), Double.valueOf(activity.latitude));
            task.execute(new Bitmap[0]);

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            PoiSearchResultMapMarkerTask task = new PoiSearchResultMapMarkerTask(activity,
                            Double.valueOf(activity.longitude), Double.valueOf(activity.latitude));
            // The bitmap goes in as a one-element Bitmap[]. The task only uses params[0], and an
            // empty array means no icon.
            task.execute(new Bitmap[]{loadedImage});
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            PoiSearchResultMapMarkerTask task = new PoiSearchResultMapMarkerTask(activity,
                            Double.valueOf(activity.longitude), Double.valueOf(activity.latitude));
            task.execute(new Bitmap[0]);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
            PoiSearchResultMapMarkerTask task = new PoiSearchResultMapMarkerTask(activity,
                            Double.valueOf(activity.longitude), Double.valueOf(activity.latitude));
            task.execute(new Bitmap[0]);

    }
}
