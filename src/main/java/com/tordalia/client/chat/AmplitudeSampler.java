/*
 * Samples the recorder's peak amplitude on the recording timer's thread and posts it to the
 * manager's handler as message what 0, with the value under "maxAmplitude" in its bundle.
 */
package com.tordalia.client.chat;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/** 获得声音大小*/
class AmplitudeSampler extends TimerTask {
	final AudioRecordManager manager;

	AmplitudeSampler(AudioRecordManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// stopRecording releases and clears the recorder under the same lock
		synchronized (manager) {
			if (manager.recorder == null) {
				return;
			}
			// getMaxAmplitude gives the peak since its previous call, so each 200 ms tick reports
			// the peak of that interval.
			manager.maxAmplitude = manager.recorder.getMaxAmplitude();
		}
		Message msg = manager.handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putInt("maxAmplitude", manager.maxAmplitude);
		msg.setData(bundle);
		msg.what = 0;
		manager.handler.sendMessage(msg);
	}

}
