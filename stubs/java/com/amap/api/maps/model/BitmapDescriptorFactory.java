/* Stand-in for the AMap map SDK: makes marker images from a resource, a bitmap or a view. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, null, view);
    }

    /**
     * Gives a descriptor with no image here, while the real factory gives the default pin image.
     */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null, null);
    }
}
