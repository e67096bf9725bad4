/*
 * Opens PoiSearchResultMapActivity for a sos position, copying its name, address, phone, note and
 * coordinates into the poi extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.bean.SosPositionBean;

class SosNavigateListener implements View.OnClickListener {
    final SosPositionListActivity activity;
    private final SosPositionBean bean;

    SosNavigateListener(SosPositionListActivity activity, SosPositionBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getBaseContext(), PoiSearchResultMapActivity.class);
        // The id is always the fixed string "0", and the type label comes from the sos_position
        // resource text.
        intent.putExtra("poi_id", "0");
        intent.putExtra("poi_name", bean.detail.deptName);
        intent.putExtra("poi_address", bean.detail.address);
        intent.putExtra("poi_tele", bean.detail.rescuePhone);
        intent.putExtra("poi_desc", bean.detail.deptNote);
        intent.putExtra("poi_type", activity.getText(R.string.sos_position));
        // The coordinates go out unchanged under keys ending in String, so the receiver must read
        // them with the matching type.
        intent.putExtra("longitudeString", bean.detail.longitude);
        intent.putExtra("latitudeString", bean.detail.latitude);
        activity.startActivity(intent);
    }
}
