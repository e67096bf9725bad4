/*
 * Re-sends a message when its content is clicked, choosing the path from the msgtype column: file
 * types go to serviceClient.sendFile, location and track types are rebuilt into a MessageWrapper
 * from their extrajson, and type 5 text goes to sendCommand.
 */
package com.tordalia.client.ui.chat;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.client.aidl.MessageWrapper;

import org.json.JSONException;
import org.json.JSONObject;

class MessageContentClickListener implements View.OnClickListener {
    final ChatActivity activity;
    /**
     * Shared cursor; columns are read from whichever row it is positioned on when the click
     * happens, not when the listener was built.
     */
    private final Cursor cursor;

    MessageContentClickListener(ChatActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        String str;
        int type = cursor.getInt(cursor.getColumnIndex("msgtype"));
        // Types other than 1 to 5 match no case and the click does nothing.
        switch (type) {
            case 1:
            case 2:
                str = cursor.getString(cursor.getColumnIndex("filepath"));
                // Null or empty paths are skipped, so nothing is sent for rows without a file.
                if ((str != null) && (!"".equals(str)))
                    this.activity.serviceClient.sendFile(str);
                break;
            case 3:
            case 4:
                str = cursor.getString(cursor.getColumnIndex("extrajson"));
                try {
                    // Malformed JSON or a missing key throws JSONException, which shows the
                    // parse_error toast and sends nothing.
                    JSONObject localJSONObject = new JSONObject(str);
                    MessageWrapper wrapper = new MessageWrapper();
                    // Type 3 copies latitude and longitude as strings; type 4 copies the start and
                    // end times and the two ids.
                    if (type == 3) {
                        wrapper.setLatitude(localJSONObject.getString("latitude"));
                        wrapper.setLongitude(localJSONObject.getString("longitude"));
                    } else if (type == 4) {
                        wrapper.setStartTime(localJSONObject.getString("startTime"));
                        wrapper.setEndTime(localJSONObject.getString("endTime"));
                        wrapper.setRecUid(localJSONObject.getString("recUid"));
                        wrapper.setVehicleObjId(localJSONObject.getString("vechileObjId"));
                    }
                    activity.sendMessageWrapper(wrapper);
                } catch (JSONException localJSONException1) {
                    Toast.makeText(activity.getApplicationContext(), R.string.parse_error, Toast.LENGTH_SHORT).show();
                    localJSONException1.printStackTrace();
                }
                break;
            case 5:
                // The command text is taken from the message column and, like file paths, skipped
                // when null or empty.
                str = cursor.getString(cursor.getColumnIndex("message"));
                if ((str != null) && (!"".equals(str)))
                    activity.sendCommand(str);
                break;
        }
    }
}
