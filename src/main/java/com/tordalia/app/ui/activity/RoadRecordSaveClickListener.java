/*
 * Click handler that asks the road record map screen to share the track for the current user's id
 * and the screen's objId.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.tordalia.app.MyApplication;

class RoadRecordSaveClickListener implements OnClickListener {
	RoadRecodeMapActivity activity;

	RoadRecordSaveClickListener(RoadRecodeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareTrack(MyApplication.getCarInfoStore().userId, activity.objId);
	}
}
