/*
 * Content observer that refreshes the roster list on every change; its Handler binds to the
 * constructing thread's looper, where onChange is delivered.
 */
package com.tordalia.client.ui.fragment;

import android.database.ContentObserver;
import android.os.Handler;

class RostersChangeObserver extends ContentObserver {
    final MainRostersFragment fragment;

    public RostersChangeObserver(MainRostersFragment fragment) {
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.refreshRosters();
    }
}
