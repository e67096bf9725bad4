/*
 * Records voice clips as AMR_NB files on external storage and plays clips back. While a recording
 * runs, a Timer runs AmplitudeSampler every 200 ms, and that sampler posts the peak level to the
 * handler. The recorder field is shared with the sampler under this object's lock. stopRecording
 * ends a clip begun by startRecording, measures its length and hands it to ChatServiceClient when
 * it is long enough. playVoice keeps one MediaPlayer at a time, and PlaybackCompletionListener
 * clears the list selection when a clip ends.
 */
package com.tordalia.client.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.ui.chat.ChatServiceClient;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/** 录audio 和 play audio*/
public class AudioRecordManager {
	private File recordFile;
	private long recordStartTime;
	private long recordStopTime;
	/**
	 * Milliseconds between the last startRecording and stopRecording, readable by callers after
	 * stopping.
	 */
	public long recordDuration;
	Handler handler;
	private String savePath;
	/**
	 * Latest peak, written by AmplitudeSampler while it holds this object's lock.
	 */
	int maxAmplitude;
	/** 计时器 ，定时读取音量*/
	private Timer timer;
	/** 录音 */
	MediaRecorder recorder;
	/** 播放 audio*/
	private MediaPlayer player;
	private ImageView playingImage;
	private AmplitudeSampler amplitudeTask;
	private Context context;
	
	public AudioRecordManager(Handler handler,Context c) {
		this.handler = handler;
		this.context = c;
	}

	public void startRecording() {
		try {
			//判断sd卡是否挂载
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//获得sd卡路劲
				savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + AppPreferences.RECORD_PATH;
				// Each clip gets a new file named by the current time in milliseconds plus .amr;
				// when storage is not mounted nothing is done and recorder stays as it was.
				recordFile = new File(savePath, System.currentTimeMillis() + ".amr");
				
				if (!recordFile.getParentFile().exists()) {
					recordFile.getParentFile().mkdirs();
				}
				
				if (!recordFile.exists()) {
					recordFile.createNewFile();
				}
				//创建录音对象
				recorder = new MediaRecorder();
				//音频信号从麦克风获取
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				//输出文件格式
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				//音频编码
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// Source, format, encoder and output file are set in the order MediaRecorder
				// requires before prepare.
				recorder.setOutputFile(recordFile.getPath());
				//最长60s
				recorder.setMaxDuration(1000 * 60);
				recorder.prepare();
				//开始录制
				recorder.start();
				
				// Taken right after start so that recordDuration measures captured audio.
				recordStartTime = System.currentTimeMillis();
				timer = new Timer();
				// The task holds this manager and reads recorder under its lock; the first sample
				// runs at once, then every 200 ms.
				amplitudeTask = new AmplitudeSampler(this);
				//启动定时读取音量任务
				timer.schedule(amplitudeTask, 0, 200);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public  void playVoice(final String voicePath, ImageView messageImageView){
		// An earlier player is released before a new one is created, so one clip plays at a time.
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(voicePath);
			player.prepare();
			player.start();
			playingImage = messageImageView;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
	}
	
	/**
	 * @return 本次录音是否未发送（过短、未要求发送或出错）
	 */
	public synchronized boolean stopRecording(ChatServiceClient chatServiceClient,boolean flag) {
		// Returns true when the clip was not sent. Trace: 800 ms with flag shows the toast and
		// returns true; exactly 1000 ms shows no toast but returns true; 1500 ms with flag sends
		// the file and returns false.
		boolean isTooShort = false;
		if (timer != null) {
			// This method holds the same lock as AmplitudeSampler, so a sample in progress
			// finishes first, and a sample that runs later finds recorder null and returns.
			timer.cancel();
		}
		recordStopTime = System.currentTimeMillis();
		recordDuration = recordStopTime - recordStartTime;
		System.out.println("mRecordTime:" + recordDuration);
		try {
			// When no file was created, for example because storage was not mounted, the recorder
			// is left alone and false is returned.
			if (recordFile != null && recordFile.exists()) {
				recorder.setOnErrorListener(null);
				recorder.setOnInfoListener(null);
				try {
					// The finally block resets and releases the recorder even if stop throws; the
					// outer catch then reports the clip as not sent.
					recorder.stop();
				} finally {
					recorder.reset();
					recorder.release();
					recorder = null;
				}
				if (recordDuration > 1000 && flag) {
					chatServiceClient.sendVoiceFile(recordFile.getPath());
				}else {
					if (recordDuration < 1000) {
						// 录音时间过短提示
						Toast.makeText(context, R.string.voice_record_too_short, Toast.LENGTH_SHORT).show();
					}
					isTooShort = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isTooShort = true;
		}
		return isTooShort;
	}

	/** 停止播放 */
	public void stopPlayback() { 
		try { 
			// Stops and releases the current player; an IllegalStateException from stop is caught
			// and only has its trace refilled.
			if (player != null) {
				player.stop();
				player.release();
			}
		} catch (IllegalStateException e) { 
			e.fillInStackTrace();
		} 
	} 
}
