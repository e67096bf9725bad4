/*
 * Cancel handler for the activity helper's progress dialog: calls InterruptNet with the tag, then
 * cancels the host's threads carrying it.
 */
package com.tordalia.app.ui.base;

import android.content.DialogInterface;

class NetCancelListener implements DialogInterface.OnCancelListener {
    private final String tag;
    final ActivityNetHelper host;

    NetCancelListener(ActivityNetHelper host, String tag) {
        this.host = host;
        this.tag = tag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.callback.InterruptNet(tag);
        host.cancelNetWork(tag);
    }
}
