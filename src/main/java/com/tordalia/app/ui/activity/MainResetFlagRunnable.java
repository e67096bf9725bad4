package com.tordalia.app.ui.activity;

/**
 * Clears the first back-press flag after the delay, so exit needs two presses close together.
 */
class MainResetFlagRunnable implements Runnable {
    final MainActivity activity;

    MainResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
