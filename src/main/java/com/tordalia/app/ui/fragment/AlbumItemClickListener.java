/*
 * Handles taps on the album grid of PersonInfoFragment. A tap on an existing photo moves it to the
 * front of the album and shows it as the avatar. A tap past the last photo, or any tap while no
 * album is loaded, opens the photo chooser. Each change updates the adapter, the card and the
 * cardChanged flag together, so all three hold the same order.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final PersonInfoFragment owner;

    AlbumItemClickListener(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no album loaded, a card must exist before a photo can be chosen. Without a card,
        // only the demo login gets a toast and other users get no feedback.
        if (owner.albumPhotos == null) {
            if (owner.card != null) {
                owner.showPhotoChooser();
            } else {
                if ("sampleuser".equalsIgnoreCase(MyApplication.getCarInfoStore().loginName)) {
                    owner.showToast(owner.getString(R.string.demo_user_not_allow_modify));
                }
            }
            return;
        }

        if (owner.albumPhotos != null && owner.albumPhotos.size() < 10) {
            // Below ten photos, a position equal to the photo count is the add cell and opens the
            // chooser. For example, with 3 photos, positions 0–2 select a photo and 3 adds one.
            if (position < owner.albumPhotos.size()) {
                owner.imageLoader.displayImage(owner.albumPhotos.get(position).thumbnail, owner.avatarImage, owner.displayOptions);
                StringUtils.moveToFront(position, owner.albumPhotos);
                owner.albumAdapter.setPhotos(owner.albumPhotos);
                owner.card.setAlbum(owner.albumPhotos);
                owner.cardChanged = true;

            } else {
                owner.showPhotoChooser();
            }
        } else if (owner.albumPhotos != null && owner.albumPhotos.size() >= 10) {
            // At ten or more photos every position is taken as a photo, so there is no add cell.
            owner.imageLoader.displayImage(owner.albumPhotos.get(position).thumbnail, owner.avatarImage, owner.displayOptions);
            StringUtils.moveToFront(position, owner.albumPhotos);
            owner.albumAdapter.setPhotos(owner.albumPhotos);
            owner.card.setAlbum(owner.albumPhotos);
            owner.cardChanged = true;

        }
    }
}
