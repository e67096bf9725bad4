/*
 * Shows RegisterFragment's city list dialog. The first click creates it and attaches a
 * SelectorCallback; later clicks show the same dialog instance again.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.ui.dialog.CityListDialog;

class ShowSelectorClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    ShowSelectorClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.cityDialog == null) {
            owner.cityDialog = new CityListDialog(owner.getActivity(), "");
            owner.cityDialog.setListener(new SelectorCallback(this));
        }
        owner.cityDialog.show();
    }
}
