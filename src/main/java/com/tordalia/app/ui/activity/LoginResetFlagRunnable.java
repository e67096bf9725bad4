/*
 * Runnable that sets the login activity's exitPending flag back to false when it runs.
 */
package com.tordalia.app.ui.activity;

class LoginResetFlagRunnable implements Runnable {
    final LoginActivity activity;

    LoginResetFlagRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
