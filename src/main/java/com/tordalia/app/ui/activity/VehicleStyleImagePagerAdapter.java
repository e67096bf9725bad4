/*
 * Supplies the car-image pager with one page per URL in imageUrls. Each page is inflated from a
 * layout holding an image and a progress bar. The image loads asynchronously through the shared
 * ImageLoader, with a listener that controls that page's spinner. getImageUrls returns the live
 * list, and a ViewPager only picks up a changed count after notifyDataSetChanged.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tordalia.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class VehicleStyleImagePagerAdapter extends PagerAdapter {

    final VehicleStyleImagePagerActivity activity;
    /**
     * getCount reads this list's size, so the list's length is the number of pages.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    private LayoutInflater inflater;
    DisplayImageOptions displayOptions;
    
    public VehicleStyleImagePagerAdapter(VehicleStyleImagePagerActivity activity, Context context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);

        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000 by 800 picture
        // takes about 1.6 MB instead of 3.2 MB. IN_SAMPLE_INT subsamples large images while
        // decoding, and the fade-in lasts 300 ms.
        DisplayImageOptions.Builder optionBuilder = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.image_for_empty_url)
            .resetViewBeforeLoading()
            .cacheOnDisc()
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300));
        displayOptions = optionBuilder.build();
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Removes the page view that instantiateItem added; the object passed in is that same inflated
     * layout.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    /**
     * Builds one page: inflates the layout with no parent, starts loading the image into it, adds
     * it to the pager at index 0, and returns the layout as the page's key.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        View imageLayout = inflater.inflate(R.layout.vehiclestyleimageitem, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv_image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.pb_loading);

        // imageUrls.get throws for a position outside the list, so the list must not shrink
        // without the pager being notified.
        String imageUrl = imageUrls.get(position);
        ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions, new VehicleStyleImageLoadListener(this, spinner, imageView));

        ((ViewPager) view).addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * This identity check works because instantiateItem returns the page view itself as its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
