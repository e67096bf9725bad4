/* Replacement for afinal's FinalBitmap: hands on to Universal Image Loader, cached in memory and on disk, with the configured loading image. */
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FinalBitmap {
    private final DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public FinalBitmap configLoadingImage(int resId) {
        options.showImageOnLoading(resId);
        return this;
    }

    public void display(View imageView, String uri) {
        // Only an ImageView is taken here, and any other view fails the cast. afinal's display
        // also loads into other views, setting the image as their background.
        ImageLoader.getInstance().displayImage(uri, (ImageView) imageView, options.build());
    }
}
