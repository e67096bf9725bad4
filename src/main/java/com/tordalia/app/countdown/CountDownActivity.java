package com.tordalia.app.countdown;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.event.CountdownEvent;
import com.tordalia.app.service.CountdownService;

import de.greenrobot.event.EventBus;

/**
 * 停车倒计时: starts CountdownService for the given minutes with a note, shows the time left
 * from its CountdownEvents and stops it on request. The reminder comes 10 minutes before the end.
 */
public class CountDownActivity extends Activity {
	TextView timeView;
	EditText minutesEdit;
	EditText noteEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		timeView = new TextView(this);
		timeView.setTextSize(40);
		layout.addView(timeView);
		minutesEdit = new EditText(this);
		minutesEdit.setHint("停车时长（分钟）");
		minutesEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		layout.addView(minutesEdit);
		noteEdit = new EditText(this);
		noteEdit.setHint("备注，如停车位置");
		noteEdit.setText(CountdownService.getNote(this));
		layout.addView(noteEdit);
		Button startButton = new Button(this);
		startButton.setText("开始倒计时");
		startButton.setOnClickListener(new CountdownStartListener(this));
		layout.addView(startButton);
		Button stopButton = new Button(this);
		stopButton.setText("结束倒计时");
		stopButton.setOnClickListener(new CountdownStopListener(this));
		layout.addView(stopButton);
		setContentView(layout);
		timeView.setText(CountdownService.getEndTime(this) > 0 ? "" : "00:00:00");
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	void startCountdown() {
		String minutes = minutesEdit.getText().toString().trim();
		if (TextUtils.isEmpty(minutes)) {
			minutesEdit.setError("请输入停车时长");
			return;
		}
		CountdownService.saveNote(this, noteEdit.getText().toString());
		CountdownService.startCountdown(this, System.currentTimeMillis() + Long.parseLong(minutes) * 60 * 1000, 0);
	}

	void stopCountdown() {
		CountdownService.stopCountdown(this);
		timeView.setText("00:00:00");
	}

	public void onEventMainThread(CountdownEvent event) {
		if (event.finished) {
			timeView.setText("停车时间已到");
		} else {
			timeView.setText(String.format("%02d:%02d:%02d", event.hours, event.minutes, event.seconds));
		}
	}

	static class CountdownStartListener implements View.OnClickListener {
		final CountDownActivity activity;

		CountdownStartListener(CountDownActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startCountdown();
		}
	}

	static class CountdownStopListener implements View.OnClickListener {
		final CountDownActivity activity;

		CountdownStopListener(CountDownActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.stopCountdown();
		}
	}
}
