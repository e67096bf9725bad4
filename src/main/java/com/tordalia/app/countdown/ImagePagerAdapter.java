package com.tordalia.app.countdown;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordalia.app.R;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;
    d_2 displayOptions;


    public ImagePagerAdapter(Context context, ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        displayOptions = new f_2()
                .c(2131230728)
                .a()
                .c()
                .a(com.d.a.b.a.e.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565)
                .a(new com.d.a.b.c.b_2(300))
                .d();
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
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(2130903175, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageView);
        String path = imagePaths.get(position);
        g_2.a().a(path, imageView, displayOptions);

        view.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

}
