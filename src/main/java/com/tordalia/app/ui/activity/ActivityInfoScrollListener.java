/*
 * Scroll listener that pages the activity info list: once the last row is on screen it asks the
 * activity for the next page, guarded by the activity's loadingDone, loadFailed, pageNo and
 * pageCount fields.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

import com.tordalia.app.MyApplication;

class ActivityInfoScrollListener implements AbsListView.OnScrollListener {
    final ActivityInfoActivity activity;

    ActivityInfoScrollListener(ActivityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount == firstVisibleItem + visibleItemCount) {
            // With pageCount 3, loads go ahead only while pageNo is 0 or 1. Clearing loadingDone
            // blocks repeat requests while scrolling continues.
            if (activity.loadingDone && activity.pageNo < activity.pageCount - 1) {
                activity.loadingDone = false;
                // After a failed load pageNo stays put, so the same page is requested again.
                if (!activity.loadFailed)
                    activity.pageNo++;
                String authId = MyApplication.getCurrentCar() == null ? "" : MyApplication.getCurrentCar().authId;
                activity.requestList(authId, "");
            }

        }
    }

}
