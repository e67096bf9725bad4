/*
 * Chooses a navigation screen from the stored driving task for the person center. With no task id,
 * it opens shake navigation. If the task started more than four hours ago, it closes the task on
 * the server and opens shake navigation; otherwise it opens route planning.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.DrivingRoutePlanactivity;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivity;

class PersonCenterNavigateClickListener implements View.OnClickListener {
	
	private final PersonCenterFragment personCenterFragment;

	PersonCenterNavigateClickListener(PersonCenterFragment personCenterFragment) {
		this.personCenterFragment = personCenterFragment;
	}

	@Override
	public void onClick(View v) {
		String drivingTaskId = MyApplication.getPreferenceStore().taskId;
		if (!"".equals(drivingTaskId) && drivingTaskId != null) {
			// When a task id exists but the start time is empty or null, no screen opens; the
			// event is still logged.
			if (!"".equals(MyApplication.getPreferenceStore().startTime) && MyApplication.getPreferenceStore().startTime != null) {
				// Parsed as epoch milliseconds, and non-numeric text throws NumberFormatException.
				long localBeginTime = Long.parseLong(MyApplication.getPreferenceStore().startTime);
				long currentTimet = System.currentTimeMillis();
				// The limit is 14,400,000 ms (4 hours). A task started 3 hours ago (10,800,000 ms)
				// goes to route planning, and a start time of 0 never triggers a close.
				if ((currentTimet - localBeginTime) > 4 * 60 * 60 * 1000 && localBeginTime != 0) {
					personCenterFragment.showProgressHUD(null, "closeNavigateTask");
					// The close request is not awaited; the shake screen starts right after it is
					// sent.
					personCenterFragment.netPost("closeNavigateTask", PackagePostData.closeNavigateTask(drivingTaskId), OFBaseBean.class);
					Intent shakeintent = new Intent(personCenterFragment.getActivity(), ShakeNaviActivity.class);
					personCenterFragment.startActivity(shakeintent);
				} else {
					Intent planedintent = new Intent(personCenterFragment.getActivity(), DrivingRoutePlanactivity.class);
					personCenterFragment.startActivity(planedintent);
				}
			}
		} else {
			Intent shakeintent = new Intent(personCenterFragment.getActivity(), ShakeNaviActivity.class);
			personCenterFragment.startActivity(shakeintent);
		}
		com.umeng.a.MobclickAgent.onEvent(personCenterFragment.getActivity(), "eventid_shakenavi", "GoShakeNavi");
	}
}
