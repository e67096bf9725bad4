/*
 * Picks the target screen for the home page's navigate button from the stored navigation task id
 * and start time.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivity;

class HomeNavigateClickListener
    implements View.OnClickListener
{

    final HomePageActivity activity;

    HomeNavigateClickListener(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void onClick(View view)
    {
    	String selectedLabel = MyApplication.getPreferenceStore().taskId;
        // An empty or null id means no task is stored, so the shake screen opens to begin one.
        if ("".equals(selectedLabel) || selectedLabel == null)
        {
            Intent intent1 = new Intent(activity, ShakeNaviActivity.class);
            activity.startActivity(intent1);
        } else
        if (!"".equals(MyApplication.getPreferenceStore().startTime) && MyApplication.getPreferenceStore().startTime != null)
        {
            // startTime holds epoch milliseconds as text. A non-numeric value throws
            // NumberFormatException here.
            long l = Long.parseLong(MyApplication.getPreferenceStore().startTime);
            // a navigation task older than four hours is closed
            if (System.currentTimeMillis() - l > (long)4 * 60 * 60 * 1000L && l != 0L)
            {
                activity.showProgressHUD(null, "closeNavigateTask");
                // The close request is sent, and the shake screen opens at once without waiting
                // for the reply.
                activity.netPost("closeNavigateTask", PackagePostData.closeNavigateTask(selectedLabel), OFBaseBean.class);
                Intent intent = new Intent(activity, ShakeNaviActivity.class);
                activity.startActivity(intent);
            } else
            {
                Intent intent = new Intent(activity, DrivingRoutePlanactivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
