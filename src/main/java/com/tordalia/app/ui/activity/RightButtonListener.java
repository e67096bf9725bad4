/*
 * Opens SosListMapActivity with the shown dept name, address and phone text, the activity's
 * longitude and latitude, and orgListJson under "results". The text fields are read at click time,
 * and the receiver must read these same extra keys.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class RightButtonListener implements View.OnClickListener {
    final SosPositionListActivity activity;

    RightButtonListener(SosPositionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SosListMapActivity.class);
        intent.putExtra("sosname", activity.deptNameText.getText().toString());
        intent.putExtra("soslongitude", activity.longitude);
        intent.putExtra("soslatitude", activity.latitude);
        intent.putExtra("sosaddress", activity.addressText.getText().toString());
        intent.putExtra("sostele", activity.phoneText.getText().toString());
        intent.putExtra("results", activity.orgListJson);
        activity.startActivity(intent);
    }
}
