/*
 * Runs when a voice clip finishes. It sets the selected position in AdapterSelectionState to -1,
 * calls notifyDataSetChanged on instance2, then stops and releases the finished player.
 */
package com.tordalia.client.chat;

import android.media.MediaPlayer;

import com.tordalia.client.ui.chat.AdapterSelectionState;

/** 播放完毕修改adapter状态和释放 player */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
	final AudioRecordManager audioRecordManager;
	PlaybackCompletionListener(AudioRecordManager audioRecordManager){
	this.audioRecordManager = audioRecordManager;
	}
	@Override
	public void onCompletion(MediaPlayer player) {
		// 播放完毕重置选中位置并刷新adapter
		AdapterSelectionState.instance = -1;
		AdapterSelectionState.instance2.notifyDataSetChanged();
		player.stop();
		player.release();
	}
	
}
