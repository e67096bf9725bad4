/*
 * Content observer that reloads the time messages on every change notification, on the looper of
 * the thread that built it.
 */
package com.tordalia.client.ui.fragment;

import android.database.ContentObserver;
import android.os.Handler;

class TimeMessageObserver extends ContentObserver {
    final MainTimeMessageFragment fragment;

    public TimeMessageObserver(MainTimeMessageFragment fragment) {
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.reloadMessages();
    }

}
