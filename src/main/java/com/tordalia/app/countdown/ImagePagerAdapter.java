/*
 * Supplies one ViewPager page per path in a shared list. Each page is an inflated layout whose
 * ImageView is filled asynchronously by the ImageLoader singleton, using one set of display
 * options built in the constructor. A page is added to the container when it is instantiated and
 * removed when it is destroyed, and the page view itself serves as the key object. getItemPosition
 * always answers POSITION_NONE, so every notifyDataSetChanged rebuilds all pages from the current
 * list.
 */
package com.tordalia.app.countdown;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordalia.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * The caller's list is kept by reference, not copied, so the caller's edits show up after
     * notifyDataSetChanged.
     */
    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;
    DisplayImageOptions displayOptions;


    public ImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With these options an empty URI shows the transparent color and the view is cleared
        // before each load. Images are cached on disk and decoded sampled down in RGB_565 to cut
        // memory, then faded in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.transparent)
                .resetViewBeforeLoading()
                .cacheOnDisc()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone forces the pager to destroy and re-instantiate all pages on
        // each data change, which trades reuse for correctness when paths move.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the page is added to the container explicitly below.
        View imageLayout = inflater.inflate(R.layout.image_scanpager, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
        // The position runs from 0 to getCount()-1, so it always indexes an existing path.
        String path = imagePaths.get(position);
        ImageLoader.getInstance().displayImage(path, imageView, displayOptions);

        view.addView(imageLayout);

        // The same view is what isViewFromObject compares with equals and what destroyItem
        // removes.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
