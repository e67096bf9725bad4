/*
 * Broadcast receiver whose onReceive ignores every intent it receives.
 */
package com.tordalia.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
