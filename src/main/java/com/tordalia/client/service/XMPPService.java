/*
 * The service is its own callback for connection, presence and subscription news.
 * connectionDemanded is true from doConnect until a conflict or onDestroy. It keeps onBind and
 * onStartCommand from starting a second ConnectThread, and it decides whether a failure schedules
 * the alarm. The alarm broadcast reaches ReconnectAlarmReceiver, which is given this service.
 */
package com.tordalia.client.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.tordalia.app.R;
import com.tordalia.client.aidl.XmppRosterServiceStub;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.oxygen.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The chat service: started by the app once signed in, bound by the car-net, chat and friend
 * screens. It keeps the account connected, and after a failure tries again through the
 * reconnect alarm until stopped. The update-card action publishes the own card.
 */
public class XMPPService extends ChatService implements ChatHistory {
	public static final String ACTION_UPDATE_CARD = XMPPService.class.getName() + ".updateCard";
	private static final String RECONNECT_ALARM = XMPPService.class.getName() + ".reconnect";
	/**
	 * Thirty seconds between a failure and the next attempt.
	 */
	private static final long RECONNECT_DELAY = 30000L;

	/**
	 * Set by onConnected and cleared by onError.
	 */
	final AtomicBoolean connected = new AtomicBoolean(false);
	final AtomicBoolean connectionDemanded = new AtomicBoolean(false);
	private final IBinder binder = new XmppRosterServiceStub(this);
	private ReconnectAlarmReceiver reconnectReceiver;
	private PendingIntent reconnectIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		// Listeners that call service.callback, such as the roster listener, reach this class's
		// overrides.
		callback = this;
		reconnectReceiver = new ReconnectAlarmReceiver(this);
		// RECEIVER_NOT_EXPORTED stops other apps' broadcasts from reaching the reconnect receiver.
		registerReceiver(reconnectReceiver, new IntentFilter(RECONNECT_ALARM), Context.RECEIVER_NOT_EXPORTED);
		// One PendingIntent serves both set and cancel, so onDestroy's cancel matches the alarm
		// onError set; setPackage keeps the broadcast inside this app.
		reconnectIntent = PendingIntent.getBroadcast(this, 0, new Intent(RECONNECT_ALARM).setPackage(getPackageName()),
				PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY restarts deliver a null intent, hence the check; a card update still
		// ensures a connection below.
		if (intent != null && ACTION_UPDATE_CARD.equals(intent.getAction())) {
			new CardPublishThread(this).start();
		}
		if (!connectionDemanded.get()) {
			doConnect();
		}
		// The system recreates the service after killing it, and the sign-in starts again.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (!connectionDemanded.get()) {
			doConnect();
		}
		return binder;
	}

	@Override
	public void onDestroy() {
		// Clearing the demand first means an onError arriving during shutdown schedules no new
		// alarm.
		connectionDemanded.set(false);
		((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(reconnectIntent);
		unregisterReceiver(reconnectReceiver);
		if (connection != null) {
			// Shutdown runs on its own thread, since disconnecting may block.
			new ShutdownThread(this).start();
		}
		super.onDestroy();
	}

	/**
	 * The flag is set before the thread starts, so a call to onBind or onStartCommand arriving
	 * meanwhile does not connect twice.
	 */
	void doConnect() {
		connectionDemanded.set(true);
		new ConnectThread(this).start();
	}

	void logDebug(String message) {
		Logger.debug("XMPPService", message);
	}

	void logInfo(String message) {
		Logger.info("XMPPService", message);
	}

	@Override
	public void onConnected() {
		connected.set(true);
		logInfo("connected as " + account.username);
	}

	/**
	 * A conflict means the account signed in elsewhere, so no reconnect follows.
	 */
	@Override
	public void onError(String message) {
		connected.set(false);
		logInfo("connection failed: " + message);
		// After a conflict the demand is dropped, so the check below sets no alarm and the service
		// stays offline until asked again.
		if ("conflict".equals(message)) {
			connectionDemanded.set(false);
			mainHandler.post(new ToastResourceRunnable(this, R.string.chat_conflict));
		}
		// RTC does not wake the device; a sleeping phone retries when it next wakes.
		if (connectionDemanded.get()) {
			((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC,
					System.currentTimeMillis() + RECONNECT_DELAY, reconnectIntent);
		}
	}

	@Override
	public void onPresence(String user, String status) {
		logDebug(user + ": " + status);
	}

	/**
	 * Posts a notification that opens the car-net screen on its contact tab; for a request
	 * (res false) that screen asks whether to agree.
	 */
	@Override
	public void onSubscriptionChanged(boolean res, String jid, String msg) {
		// Single top with new task reuses an open car-net screen, which then gets the extras
		// through onNewIntent.
		Intent intent = new Intent(this, CarNetMainActivity.class);
		intent.putExtra(CarNetMainActivity.EXTRA_USER, jid);
		intent.putExtra(CarNetMainActivity.EXTRA_AUTHMSG, msg);
		intent.putExtra(CarNetMainActivity.EXTRA_SUB, res);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The jid's hash is both request code and notification id: a new event from the same
		// contact replaces its notification, and FLAG_UPDATE_CURRENT refreshes the extras.
		PendingIntent pending = PendingIntent.getActivity(this, jid.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.subscription_request_title))
				.setContentText(ChatLauncher.resolveUsername(jid, null)).setContentIntent(pending).setAutoCancel(true);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(jid.hashCode(), builder.getNotification());
	}

	/**
	 * Posts a notification that opens the chat with the contact.
	 */
	@Override
	public void updateStatus(String jid, String status) {
		// The jid travels as the intent's data for the chat screen. The id is the same hash as
		// above, so a chat notification replaces a subscription one for that contact.
		Intent intent = new Intent(this, ChatActivity.class).setData(Uri.parse(jid));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(this, jid.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(ChatLauncher.resolveUsername(jid, null)).setContentText(status).setContentIntent(pending)
				.setAutoCancel(true);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(jid.hashCode(), builder.getNotification());
	}
}
