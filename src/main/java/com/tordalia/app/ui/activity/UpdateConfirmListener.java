/*
 * Dismisses the update dialog and saves the system config from the server result without calling
 * downloadUpdate; the other button downloads as well.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.ResultJson;
import com.tordalia.oxygen.widget.ConfirmDialog;

class UpdateConfirmListener implements View.OnClickListener {
    final SplashActivity activity;
    private final ConfirmDialog dialog;
    private final ResultJson json;

    UpdateConfirmListener(SplashActivity activity, ConfirmDialog dialog, ResultJson json) {
        this.activity = activity;
        this.dialog = dialog;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.saveSysConfig(json);
    }
}
