/*
 * Runnable that sets the help pager activity's backPressedOnce flag back to false when run.
 */
package com.tordalia.app.ui.activity;

class MainHelpResetRunnable implements Runnable {
    final MainHelpPagerActivity activity;

    MainHelpResetRunnable(MainHelpPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
