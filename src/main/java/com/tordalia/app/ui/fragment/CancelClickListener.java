/*
 * Cancel action for the photo-deletion confirm dialog. It does nothing, so the album stays
 * unchanged.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AlbumItemLongClickListener owner;

    CancelClickListener(AlbumItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
