/*
 * Hands the message from a finished download, together with the application context, to
 * StringUtils.handleDownloadedFile; the listener does nothing else.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.download.DownloadListener;

class DownloadFinishListener implements DownloadListener {
    final SplashActivity activity;

    DownloadFinishListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(String message) {
        StringUtils.handleDownloadedFile(activity.getApplicationContext(), message);
    }
}
