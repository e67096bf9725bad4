/*
 * Opens a screen when a push notification with a custom action is tapped. The screen is chosen
 * from the message's msgType extra, which is also passed on to the started activity.
 */
package com.tordalia.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tordalia.app.ui.activity.InsureSOSMapActivity;
import com.tordalia.app.ui.activity.MessageListActivity;
import com.tordalia.app.ui.activity.NavigationReceiveActivity;
import com.tordalia.app.ui.activity.SosPositionListActivity;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.Iterator;
import java.util.Map.Entry;

class MyNotificationClickHandler extends UmengNotificationClickHandler {
	final MyApplication application;

	MyNotificationClickHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void dealWithCustomAction(Context context, com.umeng.message.entity.UMessage msg) {
		// Copies the four known keys out of the message extras; any key that is absent stays null.
		Iterator<Entry<String, String>> it = msg.extra.entrySet().iterator();
		String relationId = null;
		String msgType = null;
		String number = null;
		String recvUserId = null;
		Intent intent = null;
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			if (entry.getKey().equals("relationId")) {
				relationId = entry.getValue();
			}
			if (entry.getKey().equals("msgType")) {
				msgType = entry.getValue();
			}
			if (entry.getKey().equals("number")) {
				number = entry.getValue();
			}
			if (entry.getKey().equals("recvUserId")) {
				recvUserId = entry.getValue();
			}
		}
		// 31 and 32 open the two SOS screens. 50 opens the navigation receiver only for a
		// non-empty relationId addressed to the stored userId. Any other or absent msgType opens
		// the message list.
		if("31".equals(msgType)){
			intent=new Intent(context, SosPositionListActivity.class);
		}else if("32".equals(msgType)){
			intent = new Intent(context, InsureSOSMapActivity.class);
		}else if("50".equals(msgType)){
			if(!TextUtils.isEmpty(relationId)){
				// A missing recvUserId is treated as a request for another user.
				if(recvUserId != null && recvUserId.equals(MyApplication.getCarInfoStore().userId)){
					//收到导航请求
					intent = new Intent(context, NavigationReceiveActivity.class);
					intent.putExtra("relationId", relationId);
				}
			}
		}else{
			intent = new Intent(context, MessageListActivity.class);
		}
		// 导航请求不属于当前用户时不打开任何页面
		if (intent == null) {
			return;
		}
		// NEW_TASK lets startActivity work from the non-activity context passed in; CLEAR_TOP
		// brings back an existing instance of the screen by clearing the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("msgType", msgType);
		context.startActivity(intent);
	}
}
