/*
 * Shows the fragment's pager when the box is checked and dismisses it when unchecked, so the
 * pager's visibility follows the check state.
 */
package com.tordalia.client.ui.fragment;

import android.widget.CompoundButton;

class NearByCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainNearByFragment fragment;

    NearByCheckListener(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.pager.show();
        } else {
            fragment.pager.dismiss();
        }
    }

}
