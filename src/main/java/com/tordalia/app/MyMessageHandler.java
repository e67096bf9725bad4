package com.tordalia.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordalia.app.event.FlagState;
import com.tordalia.app.prefs.TripPreferences;
import com.umeng.message.UmengMessageHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class MyMessageHandler extends UmengMessageHandler {
	final MyApplication application;

	MyMessageHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void dealWithNotificationMessage(Context context,com.umeng.message.entity.UMessage msg) { 
		super.dealWithNotificationMessage(context, msg);
		 
	    String number = "";
	    String msgTypes = "";
	    // An empty extras map leaves number empty, so the counts below are left unchanged.
	    if(!msg.extra.isEmpty()){
			number = msg.extra.get("number");
			msgTypes=msg.extra.get("msgTypes");
		}
		int ttl = 0;
		if(!TextUtils.isEmpty(number))
		{
			if(MyApplication.unreadCounts==null)
			{
				MyApplication.unreadCounts=new HashMap<String, Integer>();
			}
			// number and msgTypes are parallel comma lists: "3,5" with "1,2" stores type 1 → 3 and
			// type 2 → 5. A missing msgTypes throws NullPointerException; too few types throws
			// ArrayIndexOutOfBoundsException; a non-numeric count throws NumberFormatException.
			String[] splitNums = number.split(",");
			String[] splitTypes = msgTypes.split(",");
			for(int i=0;i<splitNums.length;i++)
			{
				int v = Integer.parseInt(splitNums[i]);	
				MyApplication.unreadCounts.put(splitTypes[i], v);
				
			}
			ttl = MyApplication.getUnreadCount();
		}

		// The broadcast is sent only when the total stays positive, so a drop to zero notifies no
		// receiver.
		if (ttl > 0) {
			// 发送一条广播，告知消息个数已经改变
			Intent counterIntent = new Intent("com.tordalia.msg.receiver");
			application.sendBroadcast(counterIntent);
		}

	}  

	@Override
	public void dealWithCustomMessage(Context context, com.umeng.message.entity.UMessage msg) {
		String msgType = null;
		String msg1 = null;
		
		String recvUserId = null;
		String relationId = null;
		try {
			// All four keys are required: any missing key jumps to the catch. Fields read before
			// the failure keep their values; only the message text and type are cleared.
			JSONObject msgJson = new JSONObject(msg.custom);
			msgType = msgJson.getString("msgType");
			msg1 = msgJson.getString("msg");
			recvUserId = msgJson.getString("recvUserId");
			relationId = msgJson.getString("relationId");
		} catch (JSONException e) {
			e.printStackTrace();
			msg1 = null;
			msgType = null;
		}
		
		String strPushShow = msg1;
		// Toasts even when the JSON failed, with null text. On a matching navigation message a
		// second identical toast follows.
		Toast.makeText(application.getBaseContext(), strPushShow, Toast.LENGTH_SHORT).show();
		
		SharedPreferences prefs = TripPreferences.getDefaultPreferences(application.getBaseContext());
		SharedPreferences.Editor editor = prefs.edit(); 
		
		//判断是否导航channel
		if(relationId!=null&&!"".equals(relationId)&&relationId.equals(MyApplication.getPreferenceStore().taskId)){
			//判断是否为接受方
			if(recvUserId!=null&&!"".equals(recvUserId)&&recvUserId.equals(MyApplication.getPreferenceStore().receiverUserId)){
				//如果当前导航已经关闭，不再接受对方开启或关闭导航的消息
				if(!"2".equals(MyApplication.getPreferenceStore().status)){
					Toast.makeText(application.getBaseContext(), strPushShow, Toast.LENGTH_SHORT).show();
					if("51".equals(msgType)){
						//开启 51
						editor.putString("currentStatus", "1");
						editor.putString("currentStateWord", "对方已开启导航");
						//发消息通知导航状态
						EventBus.getDefault().post(new FlagState(true));
					}else if("52".equals(msgType)){
						//关闭52
						editor.putString("currentStatus", "2");
						editor.putString("currentStateWord", "对方已关闭导航");
						//发消息通知导航状态
						EventBus.getDefault().post(new FlagState(false));
					}
				}
			}
			// Commits whenever relationId matches the stored taskId, even when nothing was
			// written.
			editor.commit();
		}

	}
	
}
