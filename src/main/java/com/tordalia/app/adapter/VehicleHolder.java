/*
 * Caches a vehicle row's four text views and keeps a reference to the adapter that created it.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class VehicleHolder {
    final VehicleAdapter adapter;
    TextView plateNameView;
    TextView plateNoView;
    TextView contractView;
    TextView bindStateView;

    VehicleHolder(VehicleAdapter adapter) {
        this.adapter = adapter;
    }
}
