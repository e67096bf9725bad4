/*
 * Caches a brand row's logo and name views so recycled rows skip repeated lookups.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BrandHolder {
    ImageView logo;
    TextView name;
}
