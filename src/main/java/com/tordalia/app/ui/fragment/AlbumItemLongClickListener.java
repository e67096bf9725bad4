/*
 * Asks for confirmation before deleting an album photo on long press, passing the pressed position
 * to DeletePhotoListener for the OK button.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PersonInfoFragment owner;

    AlbumItemLongClickListener(PersonInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Deletable positions leave out the add cell at index size, which exists while there are
        // fewer than ten photos. At exactly ten, every position is a photo.
        if (owner.albumPhotos != null
                && (owner.albumPhotos.size() == 10 || position != owner.albumPhotos.size())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(owner.getActivity());
            confirmDialog.setTitleRes(R.string.tip);
            confirmDialog.setMessageRes(R.string.is_del_photo);
            confirmDialog.setOkButton(R.string.ok, new DeletePhotoListener(this, position));
            confirmDialog.setCancelButton(R.string.cancel, new CancelClickListener(this));
            confirmDialog.setExtraText("");
            confirmDialog.show();

        }
        // Returning true consumes the long press, so the regular item click does not also fire.
        return true;
    }
}
