/*
 * Caches the child views of one business row so that getView can rebind a recycled row without
 * calling findViewById again; the adapter fills these fields right after creating the holder.
 */
package com.tordalia.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class BusinessViewHolder {

    final BusinessListAdapter adapter;

    ImageView photo;

    TextView name;

    TextView address;

    TextView phone;

    TextView distance;

    BusinessViewHolder(BusinessListAdapter businessListAdapter) {
        adapter = businessListAdapter;
    }
}
