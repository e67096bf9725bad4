/*
 * Dialog button handler on the route-plan screen that ends the current navigation and goes to the
 * shake screen.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.shake.ShakeNaviActivity;

class NavigateCloseClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final DrivingRoutePlanactivity activity;

    NavigateCloseClickListener(DrivingRoutePlanactivity drivingrouteplanactivity)
    {
        super();
        activity = drivingrouteplanactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = MyApplication.getPreferenceStore().taskId;
        // TextUtils.isEmpty covers both null and "". With no stored task, only the screen change
        // happens.
        if (!TextUtils.isEmpty(s))
        {
            activity.showProgressHUD(null, "closeNavigateTask");
            activity.netPost("closeNavigateTask", PackagePostData.closeNavigateTask(s), OFBaseBean.class);
        }
        // The screen finishes and the shake screen starts whether or not a close request was sent;
        // the request is not awaited.
        activity.finish();
        Intent intent = new Intent(activity, ShakeNaviActivity.class);
        activity.startActivity(intent);
    }
}
