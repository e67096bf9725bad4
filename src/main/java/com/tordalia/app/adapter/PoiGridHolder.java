/*
 * Holds one grid cell's icon and name views plus the adapter that created it.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PoiGridHolder {
    final PoiGridAdapter adapter;

    PoiGridHolder(PoiGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView name;
}
