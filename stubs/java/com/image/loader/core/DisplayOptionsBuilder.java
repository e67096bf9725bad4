/* Replacement for this image loader's options builder: hands on to Universal Image Loader's builder. */
package com.image.loader.core;

import com.image.loader.core.display.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptionsBuilder {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public DisplayOptionsBuilder showStubImage(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageOnFail(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    public DisplayOptionsBuilder cacheInMemory() {
        builder.cacheInMemory(true);
        return this;
    }

    public DisplayOptionsBuilder cacheOnDisc() {
        builder.cacheOnDisk(true);
        return this;
    }

    public DisplayOptionsBuilder displayer(ImageDisplayer displayer) {
        builder.displayer(displayer);
        return this;
    }

    public DisplayOptions build() {
        return new DisplayOptions(builder.build());
    }
}
