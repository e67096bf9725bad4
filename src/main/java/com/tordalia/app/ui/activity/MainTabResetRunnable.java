package com.tordalia.app.ui.activity;

/**
 * Clears the first back-press flag on the tab screen after the delay.
 */
class MainTabResetRunnable implements Runnable {
    final MainTabActivity activity;

    MainTabResetRunnable(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
