/*
 * Caches a nearby row's child views so a recycled row needs no further lookups.
 */
package com.tordalia.client.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class NearByViewHolder {
    ImageView avatarView;
    ImageView vehicleView;
    TextView distanceView;
    TextView signatureView;
    TextView nameView;
    ImageView genderView;
}
