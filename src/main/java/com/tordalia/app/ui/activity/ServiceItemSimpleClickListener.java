/*
 * Starts the tapped 4S entry's target activity with no extras and logs an analytics event with its
 * title; it ignores the category that ServiceItemClickListener2 routes on.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.a.MobclickAgent;

class ServiceItemSimpleClickListener implements AdapterView.OnItemClickListener {

    final ServiceFor4SActivity activity;

    ServiceItemSimpleClickListener(ServiceFor4SActivity serviceFor4SActivity) {
        activity = serviceFor4SActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The adapter must supply ServiceItem objects, or this cast throws ClassCastException.
        ServiceItem item = (ServiceItem) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, item.targetClass);
        activity.startActivity(intent);
        MobclickAgent.onEvent(activity.getBaseContext(), "eventid_pois",
                activity.getString(item.titleRes));
    }
}
