/*
 * When run, broadcasts an intent with action com.tordalia.carassess.receiver through the edit
 * activity, so it can be posted to a handler.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

class BroadcastSendRunnable implements Runnable {

    final MyVehcileBasicEdit editor;

    BroadcastSendRunnable(MyVehcileBasicEdit editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        Intent intent = new Intent("com.tordalia.carassess.receiver");
        editor.sendBroadcast(intent);
    }
}
