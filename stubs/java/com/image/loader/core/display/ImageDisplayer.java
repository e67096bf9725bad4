/* Replacement for this image loader's displayer: Universal Image Loader's rounded-corner displayer (radius in pixels). */
package com.image.loader.core.display;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageDisplayer extends RoundedBitmapDisplayer {
    public ImageDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
