/*
 * Keeps a countdown to a stored end time running as a started service. startCountdown passes the
 * end time in an intent and schedules an alarm that starts NotificationService ten minutes before
 * the end. onStartCommand saves the end time to the "CountDown" preferences and starts a Timer
 * that runs CountdownTask every 150 ms. CountdownTask reads endTime and timer from this service
 * and stops the service once time runs out. onDestroy cancels the timer and clears the
 * preferences, so the note, address and end time are lost. Static helpers read and write the same
 * preference file from any context.
 */
package com.tordalia.app.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.Timer;

/** 倒计时  */
public class CountdownService extends Service {

	/**
	 * Set in onStartCommand from the preferences and read by CountdownTask on the timer thread.
	 */
	long endTime;
    Timer timer;
    /**
     * Static so cancelAlarm can reach it without a service instance. When it is null, cancelAlarm
     * rebuilds the intent from the saved request code.
     */
    static PendingIntent alarmIntent;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Any previous timer is cancelled first, so repeated start commands never leave two tasks
     * posting events. The first tick runs immediately.
     */
    private void startTimer() {
    	if (timer != null)
    		timer.cancel();
        timer = new Timer();
        timer.scheduleAtFixedRate(new CountdownTask(this), 0, 150);
    }

    /**
     * commit writes synchronously, so loadEndTime called right after sees the new value.
     */
    private void saveEndTime(long endTime) {
    	getSharedPreferences("CountDown", Context.MODE_PRIVATE).edit().putLong("EndTime", endTime).commit();
    }

    /**
     * Stopping the service runs onDestroy, which clears the countdown preferences; the alarm is
     * cancelled separately because it outlives the service.
     */
    public static void stopCountdown(Context context) {
    	context.stopService(new Intent(context, CountdownService.class));
    	cancelAlarm(context);
    }

    /**
     * @param endTime 结束时间
     * @param requestCode 用于Android提醒
     */
	public static void startCountdown(Context context, long endTime, int requestCode) {
		// The end time travels in the intent so onStartCommand can save it. The alarm is scheduled
		// right away, without waiting for the service to start.
		Intent intent = new Intent(context, CountdownService.class);
        intent.putExtra("end_time", endTime);
        context.startService(intent);
        scheduleAlarm(context, endTime, requestCode);
	}
	
	/**
	 * Uses the same preference file that onDestroy and CountdownTask clear, so the note lasts only
	 * as long as the countdown.
	 */
	public static void saveNote(Context context, String note) {
		SharedPreferences prefs = context.getSharedPreferences("CountDown", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("note", note);
		editor.commit();
	}

	/**
	 * SharedPreferences has no double type, so the coordinates are stored as their raw long bits;
	 * getLatLng converts them back.
	 */
	public static void saveAddress(Context context, String address, double latitude, double longitude) {
		SharedPreferences prefs = context.getSharedPreferences("CountDown", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("address", address);
		editor.putLong("lat", Double.doubleToLongBits(latitude));
		editor.putLong("lng", Double.doubleToLongBits(longitude));
		editor.commit();
	}

	/**
	 * Returns 0 when no countdown is saved.
	 */
	public static long getEndTime(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("CountDown", Context.MODE_PRIVATE);
		return sharedPreferences.getLong("EndTime", 0);
	}

	/**
	 * Package-private so CountdownTask can call it. It clears the whole "CountDown" file,
	 * including the note and address, but not the request code kept in "CountDownAlarm".
	 */
	final void clearPrefs() {
		getSharedPreferences("CountDown", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * The request code is kept in a separate file that clearPrefs does not touch, so cancelAlarm
	 * can still rebuild the PendingIntent after the countdown data is gone.
	 */
	private static void scheduleAlarm(Context context, long endTime, int requestCode) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent startIntent = new Intent(context, NotificationService.class);
		alarmIntent = PendingIntent.getService(context, requestCode, startIntent, 0);
		context.getSharedPreferences("CountDownAlarm", Context.MODE_PRIVATE).edit().putInt("requestCode", requestCode).commit();
		// 结束前10分钟提醒
		long delay = endTime - 10 * 60 * 1000;
		// RTC uses wall-clock time and does not wake the device. For example, an endTime of
		// 3,600,000 ms gives a trigger at 3,000,000 ms. An end time less than ten minutes away
		// gives a trigger in the past, which AlarmManager fires at once.
		alarmManager.set(AlarmManager.RTC, delay, alarmIntent);
	}

	/**
	 * Returns true when a running service entry has this class name and the caller's package; an
	 * empty list returns false early.
	 */
	public static boolean isServiceRunning(Context mContext) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(CountdownService.class.getName()) && serviceList.get(i).service.getPackageName().equals(mContext.getPackageName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static String getAddress(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("CountDown", Context.MODE_PRIVATE);
		return sharedPreferences.getString("address", "");
	}

	/**
	 * A stored 0,0 pair counts as no saved location, which covers both missing keys and a real
	 * point at 0,0.
	 */
	public static LatLng getLatLng(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("CountDown", Context.MODE_PRIVATE);
		double lat = Double.longBitsToDouble(sharedPreferences.getLong("lat", 0));
		double lng = Double.longBitsToDouble(sharedPreferences.getLong("lng", 0));
		if (lat == 0 && lng == 0)
			return null;
		return new LatLng(lat, lng);
	}

	public static String getNote(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("CountDown", Context.MODE_PRIVATE);
		return sharedPreferences.getString("note", "");
	}

	/**
	 * Uses the static PendingIntent when it is set. Otherwise, FLAG_NO_CREATE returns an existing
	 * matching intent for the saved request code, or null if there is none, in which case nothing
	 * is cancelled.
	 */
	private static void cancelAlarm(Context context) {
	   AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	   PendingIntent pending = alarmIntent;
	   if (pending == null) {
		   SharedPreferences prefs = context.getSharedPreferences("CountDownAlarm", Context.MODE_PRIVATE);
		   if (prefs.contains("requestCode"))
			   pending = PendingIntent.getService(context, prefs.getInt("requestCode", 0),
					   new Intent(context, NotificationService.class), PendingIntent.FLAG_NO_CREATE);
	   }
	   if (pending != null)
		   alarmManager.cancel(pending);
	}

	/**
	 * Clearing the preferences here means a later start command without an end_time extra finds 0
	 * and starts no timer.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null)
			timer.cancel();
		clearPrefs();
	}

	private long loadEndTime() {
		SharedPreferences sharedPreferences = getSharedPreferences("CountDown", Context.MODE_PRIVATE);
		return sharedPreferences.getLong("EndTime", 0);
	}

	/**
	 * If the intent is null, as in a system restart, or has no positive extra, the saved end time
	 * is used instead. If nothing is saved, no timer runs, yet the service stays started.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			long endTime = intent.getLongExtra("end_time", 0);
			if (endTime > 0)
				saveEndTime(endTime);
		}
		endTime = loadEndTime();
		if (endTime > 0)
			startTimer();
		return super.onStartCommand(intent, flags, startId);
	}
}
