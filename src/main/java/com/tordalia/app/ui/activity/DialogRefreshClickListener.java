package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class DialogRefreshClickListener implements View.OnClickListener {
    final ActivityDetailsDeleteClickListener owner;

    private final ConfirmDialog dialog;

    DialogRefreshClickListener(ActivityDetailsDeleteClickListener owner, ConfirmDialog dialog) {
        this.owner=owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before applying so it does not stay above the screen.
        dialog.dismiss();
        owner.activity.applyActivity();
    }

}
