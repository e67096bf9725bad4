/*
 * When the preview dialog is cancelled, this recycles the activity's preview bitmap to free its
 * pixel memory; after that the bitmap can no longer be drawn.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;

class SellCarCancelListener implements DialogInterface.OnCancelListener {

    final SellCarActivity activity;

    SellCarCancelListener(SellCarActivity sellCarActivity) {
        activity = sellCarActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.previewBitmap.recycle();
    }
}
