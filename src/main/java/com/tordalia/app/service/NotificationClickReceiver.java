/*
 * Handles a click on a push notification by opening the screen that matches its message type,
 * carrying the type along.
 */
package com.tordalia.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.app.ui.activity.InsureSOSMapActivity;
import com.tordalia.app.ui.activity.MessageListActivity;
import com.tordalia.app.ui.activity.NavigationReceiveActivity;
import com.tordalia.app.ui.activity.SosPositionListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String msgBodyJson = intent.getStringExtra("msgBody");
		String relationId = null;
		try {
			// relationId stays null when the body is not valid JSON or has no relationId; only
			// type 33 uses it.
			JSONObject msgBodyObject = new JSONObject(msgBodyJson);
			relationId = msgBodyObject.getString("relationId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String msgType = intent.getStringExtra("msgType");
		Intent i = null;
		// Types 31, 32 and 33 open dedicated screens. Any other type, including a missing one,
		// opens the message list, because equals on the literal tolerates null.
		if("31".equals(msgType)) {
			i = new Intent(context, SosPositionListActivity.class);
		}else if("32".equals(msgType)) {
			i = new Intent(context, InsureSOSMapActivity.class);
		}else if("33".equals(msgType)) {
			i = new Intent(context, NavigationReceiveActivity.class);
			i.putExtra("relationId", relationId);
		}else {//其他消息
			i = new Intent(context, MessageListActivity.class);
		}
		// NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP closes any
		// activities above an existing instance of the target in its task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("msgType", msgType);
		context.startActivity(i);
	}

}
