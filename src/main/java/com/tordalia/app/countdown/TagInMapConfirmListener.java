/*
 * On click, converts the activity's chosen map point with CoordinateConverter.fromMapPoint and
 * packs its latitude, longitude and address into a result Intent under the CHOISE_* keys. It then
 * sets RESULT_OK and finishes the activity, returning the data to the caller's onActivityResult.
 */
package com.tordalia.app.countdown;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordalia.oxygen.geo.CoordinateConverter;
import com.tordalia.oxygen.geo.CoordinatePoint;

/**
 * 点击确定，返回查询到的地址数据
 */
class TagInMapConfirmListener implements View.OnClickListener {
    final TagInMapActivity activity;

    TagInMapConfirmListener(TagInMapActivity fetchaddressactivity) {
        super();
        activity = fetchaddressactivity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        // The outgoing point goes through fromMapPoint, while incoming points in TagMapBridge go
        // through toMapPoint. This call dereferences activity.location, so a location must already
        // be set.
        CoordinatePoint p = CoordinateConverter.fromMapPoint(new CoordinatePoint(activity.location.latitude, activity.location.longitude));
        data.putExtra("CHOISE_LAT", p.latitude);
        data.putExtra("CHOISE_LON", p.longitude);
        data.putExtra("CHOISE_ADR", activity.address);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }


}
