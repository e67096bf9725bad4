/*
 * Caches a series row's image and name views so recycled rows skip repeated lookups.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SeriesHolder {
    ImageView imageView;
    TextView nameView;
}
