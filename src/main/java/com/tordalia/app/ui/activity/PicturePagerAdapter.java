/*
 * Builds each picture page on demand from the URL array. instantiateItem inflates the page, wires
 * its tap and save listeners, starts the image load and adds the page to the container, returning
 * the page itself as its key.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tordalia.app.R;
import com.tordalia.app.ui.view.MyControlImageView;

/**
 * The pages of ShowPicturesActivity: each picture with its loading spinner and a save button; a tap on the
 * picture closes the viewer.
 */
class PicturePagerAdapter extends PagerAdapter {
    final ShowPicturesActivity activity;
    private final String[] urls;

    PicturePagerAdapter(ShowPicturesActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so the page is added exactly once, below, with addView.
        View page = activity.getLayoutInflater().inflate(R.layout.show_pictures_item, container, false);
        MyControlImageView image = (MyControlImageView) page.findViewById(R.id.picture_image);
        image.setOnClickListener(new ShowPicturesBackClickListener(activity));
        page.findViewById(R.id.picture_save).setOnClickListener(new ShowPicturesSaveClickListener(activity));
        // The load listener receives this page's spinner and image view.
        activity.imageLoader.displayImage(urls[position], image, activity.imageOptions,
                new ShowPicturesImageListener(this, (ProgressBar) page.findViewById(R.id.picture_progress), image));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view itself, so removing it undoes the addView from instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view as its own key.
        return view == object;
    }
}
