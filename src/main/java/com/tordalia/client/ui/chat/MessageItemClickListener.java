/*
 * Handles taps on chat list rows by reading the tapped message from the adapter's cursor and
 * acting on its msgtype. Pictures open ShowPictureActivity, voice messages are marked as the
 * selected row and played, locations open ChatLocationShareActivity with coordinates and address,
 * and tracks go to the activity's showTrack. Type 0 and any other type do nothing.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.tordalia.app.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击一条消息的listener
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    MessageItemClickListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView,
            int paramAnonymousInt, long paramAnonymousLong) {
        // 设置点击列表的选择项
        activity.selectedPosition = paramAnonymousInt - 1;
        Cursor localCursor = activity.chatAdapter.getMessageCursor();
        // List positions are one ahead of cursor rows, so tapping position 1 reads cursor row 0;
        // selectedPosition holds the same shifted value.
        localCursor.moveToPosition(paramAnonymousInt - 1);
        int i = localCursor.getInt(localCursor.getColumnIndex("msgtype"));
        if (i != 0) {
            if (i == 1) {
                String str = localCursor.getString(localCursor.getColumnIndex("filepath"));
                // Paths starting with http are passed on unchanged; a local picture opens only if
                // its file exists, otherwise the tap is ignored.
                if (str.startsWith("http")) {
                    Intent filepath = new Intent(activity.getApplicationContext(), ShowPictureActivity.class);
                    filepath.putExtra("FilePath", str);
                    activity.startActivity(filepath);
                } else {
                    File localFile1 = new File(str);
                    if (localFile1.exists()) {
                        Intent filepath = new Intent(activity.getApplicationContext(), ShowPictureActivity.class);
                        filepath.putExtra("FilePath", localFile1.getPath());
                        activity.startActivity(filepath);
                    }
                }
            } else if (i == 2) {
                ImageView localImageView = ((ImageView) paramAnonymousView.findViewById(R.id.chat_message_image));
                String filepath = localCursor.getString(localCursor.getColumnIndex("filepath"));
                String localFile2;
                // Voice paths starting with http are played as they are; local paths are turned
                // into absolute paths first.
                if (filepath.startsWith("http")) {
                    localFile2 = filepath;
                } else {
                    localFile2 = (new File(filepath)).getAbsolutePath();
                }
                // The selected row is written to AdapterSelectionState before
                // notifyDataSetChanged, so the rows are redrawn with the new value before playback
                // starts.
                AdapterSelectionState.instance = activity.selectedPosition;
                activity.chatAdapter.notifyDataSetChanged();
                // Playback is tied to this row's chat_message_image view.
                activity.voiceHelper.playVoice(localFile2, localImageView);
            }
        }
        // Types 3 and 4 are tested after the type 1 and 2 block but cannot match inside it, so at
        // most one branch runs per tap.
        if (i == 3) {
            Intent localIntent3 = new Intent();
            localIntent3.setClass(activity.getApplicationContext(), ChatLocationShareActivity.class);
            try {
                String str = localCursor.getString(localCursor.getColumnIndex("extrajson"));
                JSONObject localJSONObject = new JSONObject(str);
                // 添加经纬度数据
                localIntent3.putExtra("lat", localJSONObject.getDouble("latitude"));
                localIntent3.putExtra("lon", localJSONObject.getDouble("longitude"));
                localIntent3.putExtra("address",
                        localCursor.getString(localCursor.getColumnIndex("message")));
            } catch (JSONException localJSONException1) {
                // If parsing fails, the activity still starts, carrying whatever extras were added
                // before the failure.
                localJSONException1.printStackTrace();
            }
            activity.startActivity(localIntent3);
            return;
        }
        if (i == 4) {
            try {
                String str = localCursor.getString(localCursor.getColumnIndex("extrajson"));
                JSONObject localJSONObject = new JSONObject(str);
                // 打开回放轨迹界面
                activity.showTrack(localJSONObject.getString("recUid"), localJSONObject.getString("vechileObjId"),
                        localJSONObject.getString("startTime"), localJSONObject.getString("endTime"));
            } catch (JSONException localJSONException1) {
                // A JSON failure here only prints the stack trace, and showTrack is not called.
                localJSONException1.printStackTrace();
            }
        }
    }

}
