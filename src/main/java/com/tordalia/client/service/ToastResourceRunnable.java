/*
 * Shows a short toast for a string resource id, with the XMPPService as the Context. The toast is
 * built only when run is called.
 */
package com.tordalia.client.service;

import android.widget.Toast;

class ToastResourceRunnable implements Runnable {
	final XMPPService service;
    private final int resId;

    ToastResourceRunnable(XMPPService theService, int theResId) {
    	service = theService;
        resId = theResId;
    }

    @Override
	public void run() {
        Toast toast = Toast.makeText(service, resId, Toast.LENGTH_SHORT);
        toast.show();
    }
}
