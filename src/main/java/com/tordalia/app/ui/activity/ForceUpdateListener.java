/*
 * For a forced update, the confirm button is disabled before downloadUpdate runs, so a second tap
 * cannot start another download while the dialog stays open.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.ResultJson;
import com.tordalia.oxygen.widget.ConfirmDialog;

class ForceUpdateListener implements View.OnClickListener {
    final SplashActivity activity;
    private final ConfirmDialog dialog;
    private final ResultJson json;

    ForceUpdateListener(SplashActivity activity, ConfirmDialog dialog, ResultJson json) {
        this.activity = activity;
        this.dialog = dialog;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        dialog.getConfirmButton().setEnabled(false);
        activity.downloadUpdate(json);
    }
}
