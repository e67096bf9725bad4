/*
 * The player is prepared only to learn the file's length. The length is shown at once and stored
 * through the adapter against the message id.
 */
package com.tordalia.client.ui.chat;

import android.media.MediaPlayer;
import android.widget.TextView;

/**
 * Shows a voice message's length in seconds once its file is prepared, and keeps it in extra1
 * so the file is not prepared again.
 */
class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
	final AdapterSelectionState adapter;
	private final MediaPlayer media;
	private final ChatMessage message;
	private final TextView durationView;

	VoicePreparedListener(AdapterSelectionState adapter, MediaPlayer media, ChatMessage message, TextView durationView) {
		this.adapter = adapter;
		this.media = media;
		this.message = message;
		this.durationView = durationView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Rounded to whole seconds, at least 1: 300 ms gives 1, 1499 ms gives 1, 2500 ms gives 3.
		int seconds = Math.max(1, Math.round(media.getDuration() / 1000f));
		durationView.setText(seconds + "\"");
		adapter.updateExtra(message.id, seconds);
		// Released after the length is read; this player does no playing.
		media.release();
	}
}
