/*
 * Picks a navigation screen from the task id and start time in the preference store, then logs an
 * analytics event. With no task id, shake navigation opens. A task started over four hours ago is
 * closed on the server before shake navigation opens. A newer task reopens the route plan screen.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.DrivingRoutePlanactivity;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivity;

class NavigateClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    NavigateClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String taskId = MyApplication.getPreferenceStore().taskId;
        if (!"".equals(taskId) && taskId != null) {
            String navigateTime = MyApplication.getPreferenceStore().startTime;
            // If a task id is set but the start time is null or empty, no screen opens and only
            // the analytics event runs. A start time that is not a number makes parseLong throw.
            if (!"".equals(MyApplication.getPreferenceStore().startTime) && navigateTime != null) {
                long saveTime = Long.parseLong(MyApplication.getPreferenceStore().startTime);
                long nowTime = System.currentTimeMillis();
                // 4 * 60 * 60 * 1000 = 14,400,000 ms, which is four hours. A saved time of 0 fails
                // this test and goes to the route plan branch.
                if (nowTime - saveTime > 4 * 60 * 60 * 1000 && saveTime != 0) {
                    fragment.showProgressHUD(null, "closeNavigateTask");
                    // The close request is posted, and the next screen starts at once without
                    // waiting for a reply.
                    fragment.netPost("closeNavigateTask", PackagePostData.closeNavigateTask(taskId), OFBaseBean.class);
                    Intent intent = new Intent(fragment.getActivity(), ShakeNaviActivity.class);
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), DrivingRoutePlanactivity.class);
                    fragment.startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), ShakeNaviActivity.class);
            fragment.startActivity(intent);
        }
        // 统计
        com.umeng.a.MobclickAgent.onEvent(fragment.getActivity(), "eventid_shakenavi", "GoShakeNavi");
    }
}
