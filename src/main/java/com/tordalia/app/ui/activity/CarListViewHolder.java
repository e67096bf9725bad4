/*
 * Row view cache for CarListAdapter, holding the name text and check mark views of one row.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

class CarListViewHolder {
    TextView nameView;
    View checkView;
    final CarListAdapter adapter;

    CarListViewHolder(CarListAdapter adapter) {
        this.adapter = adapter;
    }
}
