/*
 * Shows a short toast with a text fixed at construction, using the GenericService as the Context,
 * when run is called.
 */
package com.tordalia.client.service;

import android.widget.Toast;

class ToastStringRunnable implements Runnable {
	final GenericService service;
    private final String message;

    ToastStringRunnable(GenericService theService, String theMessage) {
    	service = theService;
        message = theMessage;
    }

    @Override
	public void run() {
        Toast toast = Toast.makeText(service, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
