/*
 * Dismisses the update dialog, starts downloadUpdate with the server result and then saves the
 * system config from it; this button downloads, unlike the one that only saves.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.ResultJson;
import com.tordalia.oxygen.widget.ConfirmDialog;

class UpdateSkipListener implements View.OnClickListener {
    final SplashActivity activity;
    private final ConfirmDialog dialog;
    private final ResultJson json;

    UpdateSkipListener(SplashActivity activity, ConfirmDialog dialog, ResultJson json) {
        this.activity = activity;
        this.dialog = dialog;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.downloadUpdate(json);
        activity.saveSysConfig(json);
    }
}
