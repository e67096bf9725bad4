/* Stand-in for the AMap map SDK: a marker image, remembered by its source (resource id, bitmap or view). */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    public final int resourceId;
    public final Bitmap bitmap;
    public final View view;

    BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.view = view;
    }
}
