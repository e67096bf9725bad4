/*
 * Handles messages on the given looper for the guidance screen. Code 1 asks the activity to show
 * its customized layer, and code 2 hides the navigation SDK's customized layer.
 */
package com.tordalia.app.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class BNGuideHandler extends Handler {

    final BNGuideActivity activity;

    BNGuideHandler(BNGuideActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Any other what value falls through both checks and is ignored.
        if (msg.what == 1) {
            activity.showCustomizedLayer2();
        } else if (msg.what == 2) {
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        }

    }
}
