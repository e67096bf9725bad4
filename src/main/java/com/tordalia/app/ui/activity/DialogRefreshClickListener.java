package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class DialogRefreshClickListener implements View.OnClickListener {
    final RefreshConfirmListener    owner;

    private final ConfirmDialog dialog;

    DialogRefreshClickListener(RefreshConfirmListener owner, ConfirmDialog dialog) {
        this.owner=owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before refreshing so it does not stay above the reloaded screen.
        dialog.dismiss();
        owner.activity.refresh();
    }

}
