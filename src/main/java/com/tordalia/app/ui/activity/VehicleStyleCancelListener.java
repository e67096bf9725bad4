/*
 * When the dialog is cancelled, cancels the pending "vehicleProductPic" request and closes the
 * image pager screen.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;

class VehicleStyleCancelListener implements DialogInterface.OnCancelListener {

    final VehicleStyleImagePagerActivity activity;

    VehicleStyleCancelListener(VehicleStyleImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelNet("vehicleProductPic");
        activity.finish();
    }
}
