/*
 * Opens online booking only when a current car is set, and then logs an analytics event
 * "eventid_pois" with the appointment label. Without a current car it shows an error toast and
 * logs nothing.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.umeng.a.MobclickAgent;

class ServiceBookingClickListener implements View.OnClickListener {

    final ServiceFor4SActivity activity;

    ServiceBookingClickListener(ServiceFor4SActivity serviceFor4SActivity) {
        activity = serviceFor4SActivity;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getCurrentCar() != null) {
            Intent intent = new Intent(activity, OnlineBooking.class);
            activity.startActivity(intent);
            MobclickAgent.onEvent(activity.getBaseContext(), "eventid_pois",
                    activity.getString(R.string.appointment));
        } else {
            Toast.makeText(activity, R.string.pois_error7, Toast.LENGTH_SHORT).show();
        }
    }
}
