/*
 * Started by the countdown alarm, it shows a reminder notification with a custom sound that opens
 * CountDownActivity, then posts a RouteHistory event so the trip history list is refreshed.
 */
package com.tordalia.app.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.tordalia.app.R;
import com.tordalia.app.countdown.CountDownActivity;
import com.tordalia.app.event.RouteHistory;

import de.greenrobot.event.EventBus;

/**
 * Android倒计时提醒服务
 */
public class NotificationService extends IntentService {
	/**
	 * The name passed to super names the IntentService worker thread.
	 */
	public NotificationService() {
		super("NotificationService");
	}

	@Override
	protected void onHandleIntent(Intent workIntent) {
		// onHandleIntent runs on the worker thread, so the EventBus event is also posted from that
		// thread.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.notification_title))
				.setContentText(getString(R.string.notification_hint))
				.setAutoCancel(true)
				.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + com.tordalia.app.R.raw.s001));
		Intent startIntent = new Intent(this, CountDownActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, and the
		// notification uses the fixed id 0, so a new reminder replaces the previous one.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pendingIntent);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(0, mBuilder.getNotification());
		// 倒计时结束后更新行车记录列表
		EventBus.getDefault().post(new RouteHistory());
	}
}
