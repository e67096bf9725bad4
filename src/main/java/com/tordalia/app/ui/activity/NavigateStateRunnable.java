package com.tordalia.app.ui.activity;

import android.text.TextUtils;

import com.tordalia.app.MyApplication;

/**
 * Runs with the route-plan task as its owner, and reads only the shared preference store.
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
     * Returns in both branches, so neither an empty nor a set label changes any state.
     */
    public void run()
    {
        if (TextUtils.isEmpty(MyApplication.getPreferenceStore().taskId)) {
        } else {
            return;
        }
    }
}
