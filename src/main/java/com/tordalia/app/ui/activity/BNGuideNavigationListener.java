/*
 * Closes the guidance screen when navigation ends. If the activity has a task id, a
 * closeNavigateTask request for that id is posted first.
 */
package com.tordalia.app.ui.activity;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.PackagePostData;

class BNGuideNavigationListener implements BNRouteGuideManager.OnNavigationListener {

    final BNGuideActivity activity;

    BNGuideNavigationListener(BNGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNaviGuideEnd() {
        if (activity.taskId != null)
        {
            activity.netPost("closeNavigateTask", PackagePostData.closeNavigateTask(activity.taskId), OFBaseBean.class);
        }
        // The screen finishes whether or not a task id was set.
        activity.finish();
    }

    /**
     * Other navigation actions are ignored.
     */
    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
    }
}
