/*
 * Turns accelerometer readings into shake events: a reading above 19 on the x or y axis counts, at
 * most once per 3 seconds. Each accepted shake vibrates, plays the sound loaded from assets in
 * init and then calls the ShakeCallback, which must be set before then. start registers the
 * listener and stop unregisters it, so stop needs a prior start.
 */
package com.tordalia.app.ui.activity.shake;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import java.io.IOException;

public class ShakeDetector implements SensorEventListener {

	SensorManager sensorManager;
	Sensor sensor;
	// 检测加速度的返回时间
	long lastShakeTime;
	Context context;
	Vibrator vibrator;
	SoundPool soundPool;
	ShakeCallback callback;

	public ShakeDetector(Context context) {
		super();
		this.context = context;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		AssetFileDescriptor openFd;
		try {
			openFd = context.getAssets().openFd("shake_sound_male.mp3");
			soundPool.load(openFd, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void vibrate() {
		// The pattern starts with an off period: wait 500 ms, vibrate 200 ms, wait 500 ms, vibrate
		// 200 ms; repeat index -1 plays it once.
		long[] pattern = { 500, 200, 500, 200 }; // 停止 开启 停止 开启
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * 注册加速度传感器
	 */
	public void start() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setCallback(ShakeCallback callback) {
		this.callback = callback;
	}

	/**
	 * 取消监听器
	 */
	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// DATA_X and DATA_Y index the x and y components; the z component is not checked.
		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		// x或y方向加速度超过阈值视为摇动
		if ((Math.abs(x) > 19 || Math.abs(y) > 19)) {
			// lastShakeTime starts at 0, so the first strong reading always fires; after one at
			// t=10000 ms, readings before t=13000 ms are dropped.
			long currentTime = System.currentTimeMillis();
			// 3秒内只触发一次
			if ((currentTime - lastShakeTime) >= 3000) {
				lastShakeTime = currentTime;
				vibrate();
				soundPool.play(1, 1, 1, 0, 0, 1);
				callback.onShake();
			}
		}
	}
}
