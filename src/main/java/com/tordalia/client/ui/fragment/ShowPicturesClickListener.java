/*
 * Opens the picture viewer on the album's photo URLs, starting at the first picture, or shows a
 * toast when there are none.
 */
package com.tordalia.client.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.client.ui.activity.ShowIconPicturesActivity;

class ShowPicturesClickListener implements View.OnClickListener {
    final MainSettingFragment fragment;

    ShowPicturesClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent viewPictures = new Intent();
        viewPictures.setClass(fragment.activity, ShowIconPicturesActivity.class);
        String[] ss =  fragment.getPhotoUrls(fragment.album);
        // A null or empty URL array shows the toast instead, so the viewer is never opened without
        // pictures.
        if(ss!=null&&ss.length>0){
            viewPictures.putExtra("show_pictures", ss);
            viewPictures.putExtra("show_position", 0);
            fragment.startActivity(viewPictures);
        }else{
            Toast.makeText(fragment.activity, R.string.my_card23, Toast.LENGTH_SHORT).show();
        }
    }
}
