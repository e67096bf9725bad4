/*
 * Cancel handler for the fragment helper's progress dialog: it reports the interrupted tag to the
 * callback first, then cancels every worker thread carrying that tag.
 */
package com.tordalia.app.ui.base;

import android.content.DialogInterface;

class FragmentCancelListener implements DialogInterface.OnCancelListener {
    private final String tag;
    final FragmentNetHelper host;

    FragmentCancelListener(FragmentNetHelper host, String tag) {
        this.host = host;
        this.tag = tag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.callback.InterruptNet(tag);
        host.cancelNetWork(tag);
    }
}
