/*
 * Confirms a photo deletion: removes the photo at the long-pressed position and pushes the new
 * album to the grid adapter, the card and the header image.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;

import com.tordalia.client.iqprovider.Card;

class PhotoDeleteListener implements View.OnClickListener {
    final PhotoLongClickListener listener;
    /**
     * Index captured when the dialog was built; the album must not change before the click, or
     * another photo is removed.
     */
    private final int position;

    PhotoDeleteListener(PhotoLongClickListener listener, int position) {
        super();
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MainSettingFragment fragment = listener.fragment;
        fragment.album.remove(position);
        fragment.albumAdapter.setPhotos(fragment.album);
        fragment.card.setAlbum(fragment.album);
        fragment.dataChanged = true;
        // With the album emptied, the header image is cleared.
        if (fragment.album != null && fragment.album.size() > 0) {
            fragment.imageLoader.displayImage(((Card.Photo) fragment.album.get(0)).thumbnail, fragment.avatarImage, fragment.photoOptions); // 更新顶部框的照片为第一张照片
        } else {
            fragment.imageLoader.displayImage(null, fragment.avatarImage, fragment.photoOptions); // 更新顶部框不显示照片
        }
    }

}
