/*
 * Runs on the thread whose looper it was built on; the other threads send only what codes and
 * data.
 */
package com.tordalia.client.ui.chat;

import android.os.Handler;
import android.os.Message;

/**
 * Messages of the chat screen: 0 the recorder's loudness, 2 new rows in the chat, 3 the
 * 60-second recording limit reached.
 */
class ChatHandler extends Handler {
	final ChatActivity activity;

	ChatHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// MediaRecorder amplitudes go up to 32767; the hint image has levels 0 to 6.
			activity.popupImage.setImageLevel(msg.getData().getInt("maxAmplitude") * 7 / 32768);
			break;
		case 2:
			// Selecting the position equal to the count scrolls to the last row.
			activity.pullRefreshListView.getRefreshableView().setSelection(activity.chatAdapter.getCount());
			break;
		case 3:
			activity.recordPopup.dismiss();
			// Stops the recorder when time runs out and hands the recording to sendVoice through
			// the service client.
			activity.voiceHelper.stopRecording(activity.serviceClient, activity.sendVoice);
			break;
		}
	}
}
