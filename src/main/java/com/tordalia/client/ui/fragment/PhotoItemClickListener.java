/*
 * Handles taps in the album grid: tapping a photo makes it the first photo and header image, while
 * tapping the add slot or an absent album opens the photo source dialog.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.client.iqprovider.Card;
import com.tordalia.app.utils.StringUtils;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final MainSettingFragment fragment;

    PhotoItemClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.album == null) {
            fragment.showPhotoSourceDialog();
        } else if (fragment.album != null && fragment.album.size() < 10) {
            if (position < fragment.album.size()) {
                fragment.imageLoader.displayImage(((Card.Photo) fragment.album.get(position)).thumbnail, fragment.avatarImage, fragment.photoOptions);
                // Moving the photo to index 0 makes it first on the card and in the grid.
                StringUtils.moveToFront(position, fragment.album);
                fragment.albumAdapter.setPhotos(fragment.album);
                fragment.card.setAlbum(fragment.album);
                fragment.dataChanged = true;
            } else {
                fragment.showPhotoSourceDialog();
            }
        } else if (fragment.album != null && fragment.album.size() >= 10) {
            fragment.imageLoader.displayImage(((Card.Photo) fragment.album.get(position)).thumbnail, fragment.avatarImage, fragment.photoOptions);
            StringUtils.moveToFront(position, fragment.album);
            fragment.albumAdapter.setPhotos(fragment.album);
            fragment.card.setAlbum(fragment.album);
            fragment.dataChanged = true;
        }
    }

}
