/*
 * Gives the chat service one Handler on the main looper, so work from connection or listener
 * threads can reach the UI.
 */
package com.tordalia.client.service;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the chat service: tells the user short news as a toast on the main thread, whichever
 * thread the news comes from.
 */
public abstract class GenericService extends Service {
	/**
	 * Subclasses post their own runnables here too.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	void shortToast(String message) {
		mainHandler.post(new ToastStringRunnable(this, message));
	}
}
