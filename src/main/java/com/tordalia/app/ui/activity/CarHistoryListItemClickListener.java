/*
 * Handles a tap on a history segment. If the screen was opened from a chat, it packs the segment's
 * start and end times, its record id and the car's object id into a MessageWrapper, returns it as
 * RESULT_OK and closes. Otherwise, the activity requests that segment's track.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.RoadSegItem;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.ui.chat.ChatActivity;

class CarHistoryListItemClickListener implements AdapterView.OnItemClickListener {
	
	final CarHistoryListActivity activity;
	
	CarHistoryListItemClickListener(CarHistoryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		RoadSegItem segItem = (RoadSegItem) activity.segmentAdapter.getItem(position);
		if (activity.fromChat) {
			Intent intent = new Intent(activity, ChatActivity.class);
			MessageWrapper messageWrapper = new MessageWrapper();
			messageWrapper.setStartTime(segItem.startTime);
			messageWrapper.setEndTime(segItem.endTime);
			messageWrapper.setRecUid(segItem.recUid);
			messageWrapper.setVehicleObjId(activity.car.objId);
			intent.putExtra("messageWrapper", messageWrapper);
			// The intent names ChatActivity but is only handed back as result data; it is never
			// started here.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			activity.requestSegTrackPress(segItem.recUid, activity.car.objId, segItem.startTime, segItem.endTime);
		}
		
	}
	
}
