package com.tordalia.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * Long press on a photo asks to delete it; the add slot is ignored.
 */
class PhotoLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainSettingFragment fragment;

    PhotoLongClickListener(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position equal to the album size is the add slot, which only exists below ten photos.
        // Without an album the grid holds the add slot alone.
        if (fragment.album != null && (fragment.album.size() == 10 || position != fragment.album.size())) {// 不是添加按钮
            ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
            dialog.setTitleText(R.string.my_card9);
            dialog.setMessageText(R.string.my_card10);
            dialog.setPositiveButton(R.string.ok, new PhotoDeleteListener(this, position));
            dialog.setNegativeButton(R.string.cancel, new CancelClickListener(this));
            dialog.setExtraText("");
            dialog.show();
        }
        // Returns true, so the long press is consumed and no item click follows.
        return true;
    }
}
