/*
 * Started service that, on each start, runs MessagePollTask on a new thread to fetch messages.
 * showNotification builds one notification per message. Clicking it broadcasts
 * "com.tordalia.app.noti.msg.click" carrying the message type and body.
 */
package com.tordalia.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;

/** 消息推送服务，获取消息并显示通知 */
@Deprecated
@SuppressLint("DefaultLocale")
public class MessageService extends Service {
	private final IBinder binder = new MessageBinder(this);
	private Runnable pollTask = new MessagePollTask(this);

	/**
	 * message is the raw JSON of one message and is passed on as msgBody. title becomes the
	 * notification text under the fixed msg_title heading.
	 */
	final void showNotification(String message,String messageType,String title) {
		NotificationManager manager = (NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE);
		Notification statusBarNotification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
		statusBarNotification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后自动删除
		statusBarNotification.defaults |= Notification.DEFAULT_ALL;// 默认铃音、震动和灯光
		Intent intent = new Intent("com.tordalia.app.noti.msg.click");
		intent.putExtra("msgType", messageType);
		intent.putExtra("msgBody", message);
		// pushCount is incremented twice, once for this request code and once for the notification
		// id. Each notification therefore gets its own PendingIntent, and FLAG_UPDATE_CURRENT
		// cannot overwrite an earlier one's extras.
		PendingIntent contentIntent = PendingIntent.getBroadcast(getBaseContext(), ++MyApplication.pushCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		String cotitle = getString(com.tordalia.app.R.string.msg_title);
		statusBarNotification.setLatestEventInfo(getBaseContext(), cotitle, title, contentIntent);
		manager.notify(++MyApplication.pushCount, statusBarNotification);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Each start launches a separate poll thread, so starts in quick succession can poll at
		// the same time.
		new Thread(pollTask).start();
		super.onStart(intent, startId);
	}

}
