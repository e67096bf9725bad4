/*
 * Caches a style row's name view so recycled rows skip repeated lookups.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class StyleHolder {
    TextView nameView;
}
