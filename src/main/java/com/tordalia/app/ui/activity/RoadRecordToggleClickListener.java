/*
 * Toggle for behavior markers on the road record map, with mapReady as the on flag. From off, a
 * nonzero score adds the named markers and switches the button to its cancel image. A zero score
 * keeps the toggle off and shows a toast. From on, the markers are cleared and the button reset.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.tordalia.app.R;

class RoadRecordToggleClickListener implements OnClickListener {
	RoadRecodeMapActivity activity;

	RoadRecordToggleClickListener(RoadRecodeMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.mapReady) {
			if (activity.score != 0) {
				activity.addNamedMarkers(activity.behaviorPoints);
				activity.shareButton
						.setBackgroundResource(R.drawable.roadreport_cancel);
				activity.mapReady = true;
			} else {
				activity.shareButton
						.setBackgroundResource(R.drawable.roadreport);
				activity.showToast(activity
						.getString(R.string.roadreport_score_null));
				activity.mapReady = false;
			}
		} else {
			activity.clearMarkersData(activity.behaviorPoints);

			activity.shareButton.setBackgroundResource(R.drawable.roadreport);
			activity.mapReady = false;
		}
	}
}
