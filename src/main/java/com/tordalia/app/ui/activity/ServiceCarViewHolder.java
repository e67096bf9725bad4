/*
 * Holds the icon, title and subtitle views of one car service row so a recycled row can be rebound
 * without new lookups.
 */
package com.tordalia.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ServiceCarViewHolder {

    final ServiceCarAdapter adapter;

    ImageView icon;

    TextView title;

    TextView subtitle;

    ServiceCarViewHolder(ServiceCarAdapter serviceCarAdapter) {
        adapter = serviceCarAdapter;
    }
}
