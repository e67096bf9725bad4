/*
 * Decides where the shake-navigation button leads, using the task id and start time kept in the
 * app's preference store. With no task, the user goes to ShakeNaviActivity. A task with a start
 * time leads to route planning, unless it started more than four hours ago; then it is closed on
 * the server and shake navigation opens. A usage event is logged after every click.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.DrivingRoutePlanactivity;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivity;

class ShakeNaviClickListener implements View.OnClickListener {
    
    final CarDataFragment fragment;

    ShakeNaviClickListener(CarDataFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        String taskId = MyApplication.getPreferenceStore().taskId;
        // Both empty and null count as no task.
        if (!"".equals(taskId) && taskId != null) {
            // A task with no start time opens no screen, but the usage event below still fires.
            if (!"".equals(MyApplication.getPreferenceStore().startTime) && MyApplication.getPreferenceStore().startTime != null) {
                // startTime holds epoch milliseconds as text, and a non-numeric value throws
                // NumberFormatException here.
                long time = Long.parseLong(MyApplication.getPreferenceStore().startTime);
                long nowTime = System.currentTimeMillis();
                // 导航任务已超过4小时则先关闭再重新开始摇一摇导航
                if ((nowTime - time) > (4 * 60 * 60 * 1000) && time != 0) {
                    fragment.showProgressHUD(null, "closeNavigateTask");
                    // The close request is posted and ShakeNaviActivity opens straight away,
                    // without waiting for the response.
                    fragment.netPost("closeNavigateTask", PackagePostData.closeNavigateTask(taskId), OFBaseBean.class);
                    Intent intent4 = new Intent(fragment.getActivity(), ShakeNaviActivity.class);
                    fragment.startActivity(intent4);
                } else {
                    Intent intent3 = new Intent(fragment.getActivity(), DrivingRoutePlanactivity.class);
                    fragment.startActivity(intent3);
                }
            }
            
        } else {
            Intent intent1 = new Intent(fragment.getActivity(), ShakeNaviActivity.class);
            fragment.startActivity(intent1);
        }
        com.umeng.a.MobclickAgent.onEvent(fragment.getActivity(), "eventid_shakenavi", "GoShakeNavi");
    }
    
}
