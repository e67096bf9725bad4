/*
 * Keeps one lazily created Toast and reuses it, so each new message replaces the text and duration
 * of the current toast instead of queueing another one behind it.
 */
package com.tordalia.app.ui.view.model;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {
    public static ToastManager instance;
    private Toast toast;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        if (instance == null) {

            instance = new ToastManager();
        }
        return instance;
    }

    public void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public void show(Context context, String text, int duration) {
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(duration);
        } else {
            // The toast is built from the application context because it is held for the whole
            // life of the singleton.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        }
        toast.show();
    }
}
