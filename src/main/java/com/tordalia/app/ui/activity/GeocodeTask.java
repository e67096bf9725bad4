/*
 * Reverse-geocodes a coordinate for MyLocationMapActivity, builds an address string from the first
 * result and posts message 2000 to the activity's handler3 so the string can be shown there.
 * Geocoder lookups block, so run() suits a background thread.
 */
package com.tordalia.app.ui.activity;

import android.location.Address;
import android.os.Message;

import java.util.List;

class GeocodeTask implements Runnable {

    final MyLocationMapActivity activity;

    private final double latitude;

    private final double longitude;

    GeocodeTask(MyLocationMapActivity activity, double latitude, double longtitude) {
        this.activity=activity;
        this.latitude = latitude;
        this.longitude = longtitude;
    }

    @Override
    public void run() {
        try {
            List<Address> addressList = activity.geocoder.getFromLocation(latitude, longitude, 500);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                // The field is written before the message is sent, so the handler reads this new
                // value.
                activity.address = new StringBuilder().append(address.getAdminArea()).append(address.getSubLocality()).append(address.getFeatureName()).toString();
                activity.handler3.sendMessage(Message.obtain(activity.handler3, 2000));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
