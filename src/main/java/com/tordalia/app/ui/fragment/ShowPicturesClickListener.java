/*
 * Opens ShowIconPicturesActivity with the album's photo URLs, starting at the first picture. When
 * there are no URLs, it shows a toast instead.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.client.ui.activity.ShowIconPicturesActivity;

class ShowPicturesClickListener implements View.OnClickListener {

    final PersonInfoFragment owner;

    ShowPicturesClickListener(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.activity, ShowIconPicturesActivity.class);
        String pictures[] = owner.extractPhotoUrls(owner.albumPhotos);
        // A null array and an empty array both lead to the no_photos toast, so the viewer never
        // opens with nothing to show.
        if (pictures != null && pictures.length > 0) {
            intent.putExtra("show_pictures", pictures);
            intent.putExtra("show_position", 0);
            owner.startActivity(intent);
        } else {
            Toast.makeText(owner.activity, R.string.no_photos, Toast.LENGTH_SHORT).show();
        }

    }
}
