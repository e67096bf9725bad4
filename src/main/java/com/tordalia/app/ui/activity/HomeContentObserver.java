/*
 * Refreshes the home page's chat badge whenever the observed content changes.
 */
package com.tordalia.app.ui.activity;

import android.database.ContentObserver;
import android.os.Handler;

class HomeContentObserver extends ContentObserver {

    final HomePageActivity activity;
    
    public HomeContentObserver(HomePageActivity activity) {
        // new Handler() binds to the constructing thread's looper, so onChange runs on that
        // thread.
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.updateChatBadge();
    }
}
