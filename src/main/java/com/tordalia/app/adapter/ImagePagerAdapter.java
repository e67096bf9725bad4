package com.tordalia.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

import java.util.ArrayList;

/**
 * Pages through imageUrls; callers fill the list through getImageUrls before the adapter is
 * attached.
 */
public class ImagePagerAdapter extends PagerAdapter {
    /**
     * please init imageUrls
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    private LayoutInflater inflater;

    protected static d_2 imageOptions = new f_2()
        .a(R.drawable.no_img_big)
        .c(R.drawable.no_img_big)
        .b()
        .c()
        .a(new com.d.a.b.c.c(0))
        .d();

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

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager rebuild every page after notifyDataSetChanged, so URL
        // changes show up at the cost of re-inflating the pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        String url = imageUrls.get(position);

        View imageLayout = inflater.inflate(R.layout.detail_image, null);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        TextView textView = (TextView) imageLayout.findViewById(R.id.image_page_text);

        g_2.a().a(url, imageView, imageOptions);
        ((ViewPager) view).addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
