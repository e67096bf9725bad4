/*
 * Fetches pending push messages for the car's push id in one POST and turns each into a status-bar
 * notification through MessageService. Unread counts from the response are stored by index in
 * MyApplication.unreadCounts. A "com.tordalia.msg.receiver" broadcast is sent when their total is
 * positive.
 */
package com.tordalia.app.service;

import android.content.Intent;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFHttpWork;
import com.tordalia.oxygen.util.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessagePollTask implements Runnable {
	final MessageService service;

	MessagePollTask(MessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		int unread = 0;
		// All query values go in the URL, and the POST body is empty.
		String url = MyApplication.saasApiFullUrl + "?q=msgList" + "&pushId=" + MyApplication.getCarInfoStore().pushId + "&appName=" + "ZhenHuiBao";
		Logger.debug("cxz.MessageService", "url=" + url);
		String[] results = OFHttpWork.postResponse(url, "");
		if(results[0].equals("0")){
			Logger.debug("cxz.MessageService", results[1]);
			try {
				JSONObject json = new JSONObject(results[1]);
				// Only a result of "0" is processed; any other result, and any network failure, is
				// dropped without notice.
				if(json.has("result")&&json.getString("result").equals("0")){
					JSONArray mlist = json.getJSONArray("msgList");
					for(int i = 0; i < mlist.length(); i++) {
						JSONObject mobj = mlist.getJSONObject(i);
						String msg = "";
						if (mobj.has("msg")) {
							msg = mobj.getString("msg");
						}
						// msgType is required: a message without it throws JSONException, which
						// ends the loop and skips the count handling.
						service.showNotification(mobj.toString(), mobj.getString("msgType"), msg);
					}
					if(json.has("count")){
						JSONArray countlist = json.getJSONArray("count");
						if(MyApplication.unreadCounts == null) {
							MyApplication.unreadCounts = new HashMap<String, Integer>();
						}
						for(int i = 0; i < countlist.length(); i++) {
							int icount = countlist.getInt(i);
							// Keys are array positions as strings, so count [2,0,5] stores "0"→2,
							// "1"→0 and "2"→5. Keys from an earlier, longer array are kept.
							MyApplication.unreadCounts.put(i + "", icount);
						}
						// When the response has no count array, unread stays 0 and no broadcast is
						// sent.
						unread = MyApplication.getUnreadCount();
					}
					if(unread > 0)
						service.sendBroadcast(new Intent("com.tordalia.msg.receiver"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
