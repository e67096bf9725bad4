/*
 * Calls the rescue phone of the chosen position, first reporting a rescue when the car is bound
 * and both truncated coordinates are nonzero. The call happens whether or not the report does.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.bean.SosPositionBean;
import com.tordalia.app.utils.StringUtils;

class SosCallListener implements View.OnClickListener {
    final SosPositionListActivity activity;
    private final SosPositionBean bean;

    SosCallListener(SosPositionListActivity activity, SosPositionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (activity.carInfo != null && activity.carInfo.isBinded()) {
            int latitude = (int) activity.carInfo.latitude;
            int longitude = (int) activity.carInfo.longitude;
            if (latitude != 0 && longitude != 0) {
                activity.reportRescue();
            }
        }
        StringUtils.callPhone(activity, bean.detail.rescuePhone);
    }
}
