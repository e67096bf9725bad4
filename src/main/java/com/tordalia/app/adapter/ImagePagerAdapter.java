/*
 * Pages through a list of image URLs, one inflated detail_image layout per page, with each image
 * loaded through the shared image loader. Callers fill the list from getImageUrls and then notify
 * the adapter. Each page view is also its own key: instantiateItem adds and returns it,
 * isViewFromObject matches by equality, and destroyItem removes it from the pager.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * please init imageUrls
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    private LayoutInflater inflater;

    protected static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.no_img_big)
        .showImageForEmptyUri(R.drawable.no_img_big)
        .cacheInMemory()
        .cacheOnDisc()
        .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
        .build();

    public ImagePagerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
     * so a changed URL list is shown fresh.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        // position must lie within imageUrls, which the pager keeps below getCount.
        String url = imageUrls.get(position);

        View imageLayout = inflater.inflate(R.layout.detail_image, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        TextView textView = (TextView) imageLayout.findViewById(R.id.image_page_text);

        ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
        ((ViewPager) view).addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
