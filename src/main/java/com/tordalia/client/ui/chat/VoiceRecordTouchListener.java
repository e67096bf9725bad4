/*
 * Drives hold-to-talk recording from touch events on the voice button. A press starts recording,
 * shows the hint popup and arms a 60-second RecordTimeoutTask; moving far enough vertically flips
 * sendVoice to cancel; release cancels the timer, closes the popup and stops recording with that
 * flag. The state lives in activity fields shared across calls.
 */
package com.tordalia.client.ui.chat;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

/**
 * 监听按住说话
 */
class VoiceRecordTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    VoiceRecordTouchListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
        // When the microphone is not available, every touch event shows the microphone_occupying
        // toast and nothing is recorded.
        if (activity.microphoneAvailable) {
            switch (paramAnonymousMotionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activity.touchStartY = paramAnonymousMotionEvent.getY();
                    activity.sendVoice = true;
                    activity.recordHintText.setText(R.string.voice_record_info);
                    // Anchored on the pressed button: with the input hidden nothing may hold the focus.
                    activity.recordPopup.showAtLocation(paramAnonymousView, Gravity.CENTER, 0, 0);
                    activity.voiceHelper.startRecording();
                    activity.recordTimeoutTask = new RecordTimeoutTask(activity);
                    // 60000 ms after the press the task posts message 3 to the handler, unless
                    // release cancels it first.
                    activity.recordTimer.schedule(activity.recordTimeoutTask, 60000L);
                    break;
                case MotionEvent.ACTION_UP:
                    activity.recordTimeoutTask.cancel();
                    if (activity.recordPopup != null) {
                        activity.recordPopup.dismiss();
                    }
                    // sendVoice, as left by the last move, is passed to stopRecording together
                    // with serviceClient.
                    activity.voiceHelper.stopRecording(activity.serviceClient, activity.sendVoice);
                    break;
                case MotionEvent.ACTION_MOVE:
                    activity.touchMoveY = paramAnonymousMotionEvent.getY();
                    // f is the absolute vertical distance from the press point: e.g. pressing at
                    // y=500 and moving to 450 gives 50, above 40, so the hint switches to cancel
                    // and sendVoice becomes false; returning to 480 gives 20 and re-enables
                    // sending.
                    float f = activity.touchStartY - activity.touchMoveY;
                    if (activity.touchMoveY > activity.touchStartY)
                        f = activity.touchMoveY - activity.touchStartY;
                    if (f > 40.0F) {
                        activity.recordHintText.setText(R.string.voice_record_cancal);
                        activity.sendVoice = false;
                    } else {
                        activity.recordHintText.setText(R.string.voice_record_info);
                        activity.sendVoice = true;
                    }
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.microphone_occupying, Toast.LENGTH_SHORT).show();
        }
        // The event is also passed to the activity's onTouchEvent, whose result is returned in
        // both branches.
        return activity.onTouchEvent(paramAnonymousMotionEvent);
    }

}
