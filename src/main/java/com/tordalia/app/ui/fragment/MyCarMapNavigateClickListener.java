/*
 * Chooses a navigation screen from the stored driving task. With no task id, it opens shake
 * navigation. With a task started more than four hours ago, it closes the task on the server and
 * opens shake navigation; otherwise it opens route planning.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.DrivingRoutePlanactivity;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivity;

class MyCarMapNavigateClickListener implements View.OnClickListener {
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapNavigateClickListener(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;
	}

	@Override
	public void onClick(View v) {
		String drivingTaskId = MyApplication.getPreferenceStore().taskId;
		if (!"".equals(drivingTaskId) && drivingTaskId != null) {
			// A task id with an empty or null start time opens no screen, although the analytics
			// event below is still logged.
			if (!"".equals(MyApplication.getPreferenceStore().startTime) && MyApplication.getPreferenceStore().startTime != null) {
				// startTime holds epoch milliseconds as text, and a non-numeric value makes
				// parseLong throw NumberFormatException.
				long localBeginTime = Long.parseLong(MyApplication.getPreferenceStore().startTime);
				long currentTimet = System.currentTimeMillis();
				// 4 * 60 * 60 * 1000 is 14,400,000 ms. A task started 5 hours ago (18,000,000 ms)
				// is closed; a start time of 0 never is.
				if ((currentTimet - localBeginTime) > 4 * 60 * 60 * 1000 && localBeginTime != 0) {
					myCarMapFragment.showProgressHUD(null, "closeNavigateTask");
					// The close request is sent and the shake screen started without waiting for
					// the server's reply.
					myCarMapFragment.netPost("closeNavigateTask", PackagePostData.closeNavigateTask(drivingTaskId), OFBaseBean.class);
					Intent shakeintent = new Intent(myCarMapFragment.getActivity(), ShakeNaviActivity.class);
					myCarMapFragment.startActivity(shakeintent);
				} else {
					Intent planedintent = new Intent(myCarMapFragment.getActivity(), DrivingRoutePlanactivity.class);
					myCarMapFragment.startActivity(planedintent);
				}
			}
		} else {
			Intent shakeintent = new Intent(myCarMapFragment.getActivity(), ShakeNaviActivity.class);
			myCarMapFragment.startActivity(shakeintent);
		}
		com.umeng.a.MobclickAgent.onEvent(myCarMapFragment.getActivity(), "eventid_shakenavi", "GoShakeNavi");
	}
}
