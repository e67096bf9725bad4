package com.tordalia.app.ui.activity;

import android.text.TextUtils;

import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.NavigateTaskPositionBean;
import com.tordalia.app.net.PackagePostData;

/**
 * Runs with the route-plan task as its owner: asks where both parties of the stored task are now.
 */
class NavigateStateRunnable implements Runnable
{
    final DrivingRoutePlanTask owner;

    NavigateStateRunnable(DrivingRoutePlanTask drivingrouteplantask)
    {
        super();
        owner = drivingrouteplantask;
    }

    /**
     * With no stored task there is nothing to follow.
     */
    public void run()
    {
        String taskId = MyApplication.getPreferenceStore().taskId;
        if (!TextUtils.isEmpty(taskId)) {
            owner.activity.netPost("hxcNavigateTaskPosition", PackagePostData.navigateTaskPosition(taskId), NavigateTaskPositionBean.class);
        }
    }
}
