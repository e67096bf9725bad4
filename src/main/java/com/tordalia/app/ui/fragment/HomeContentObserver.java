/*
 * Sends every change that this observer is registered for to the fragment's chat count refresh.
 */
package com.tordalia.app.ui.fragment;

import android.database.ContentObserver;
import android.os.Handler;

class HomeContentObserver extends ContentObserver {
    final HomePageFragment fragment;

    public HomeContentObserver(HomePageFragment fragment) {
        // The no-argument Handler binds to the creating thread's looper, and onChange then runs on
        // that thread.
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.updateChatCount();
    }
}
