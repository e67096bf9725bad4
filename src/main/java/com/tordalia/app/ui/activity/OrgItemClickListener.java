/*
 * Reports a rescue when a list item is acted on, but only for a bound car with both coordinates
 * nonzero. The coordinates are truncated to int first, so a latitude of 0.6 becomes 0 and no
 * report is sent.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.adapter.OnItemActionListener;

class OrgItemClickListener implements OnItemActionListener {
    final SosPositionListActivity activity;

    OrgItemClickListener(SosPositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view) {
        if (activity.carInfo != null && activity.carInfo.isBinded()) {
            int latitude = (int) activity.carInfo.latitude;
            int longitude = (int) activity.carInfo.longitude;
            if (latitude != 0 && longitude != 0) {
                activity.reportRescue();
            }
        }
    }
}
