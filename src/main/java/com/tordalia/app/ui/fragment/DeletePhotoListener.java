/*
 * Deletes the album photo at the position captured when the confirm dialog was built. It then
 * refreshes the grid, the card, the cardChanged flag and the avatar.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class DeletePhotoListener implements View.OnClickListener {

    final AlbumItemLongClickListener owner;
    /**
     * Index into albumPhotos, fixed at long-press time.
     */
    private final int position;

    DeletePhotoListener(AlbumItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.owner.albumPhotos.remove(position);
        owner.owner.albumAdapter.setPhotos(owner.owner.albumPhotos);
        owner.owner.card.setAlbum(owner.owner.albumPhotos);
        owner.owner.cardChanged = true;
        // The first remaining photo becomes the avatar. An empty album passes a null URI to the
        // image loader instead.
        if (owner.owner.albumPhotos != null && owner.owner.albumPhotos.size() > 0) {
            owner.owner.imageLoader.displayImage(owner.owner.albumPhotos.get(0).thumbnail, owner.owner.avatarImage, owner.owner.displayOptions);
        } else {
            owner.owner.imageLoader.displayImage(null, owner.owner.avatarImage, owner.owner.displayOptions);
        }
    }
}
