/*
 * Holds the icon, title and subtitle views of one 4S service row so a recycled row can be rebound
 * without new lookups.
 */
package com.tordalia.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ServiceItemViewHolder {

    final ServiceItemAdapter adapter;

    ImageView icon;

    TextView title;

    TextView subtitle;

    ServiceItemViewHolder(ServiceItemAdapter serviceItemAdapter) {
        adapter = serviceItemAdapter;
    }
}
