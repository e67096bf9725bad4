/*
 * Holds one service row's icon, name and button so that getView does not look them up again when a
 * row is recycled.
 */
package com.tordalia.app.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ServiceViewHolder {
    ImageView icon;
    TextView name;
    Button actionButton;

    final ServiceListAdapter adapter;

    ServiceViewHolder(ServiceListAdapter adapter) {
        this.adapter = adapter;
    }
}
