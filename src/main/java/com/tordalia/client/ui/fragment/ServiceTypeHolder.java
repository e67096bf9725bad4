/*
 * Holds one service type row's name and check mark views for reuse.
 */
package com.tordalia.client.ui.fragment;

import android.widget.TextView;

class ServiceTypeHolder {
    public TextView nameView;
    public TextView checkedView;
    final ServiceTypeAdapter adapter;

    ServiceTypeHolder(ServiceTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
