/*
 * Keeps one rental car row's child views so each inflated row is looked up once.
 */
package com.tordalia.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

class RentCarViewHolder {
	final RentCarActivity activity;
	ImageView thumbnail;
	TextView titleView, rateView, brandView, gearboxView,
			seatsView;
	RentCarViewHolder(RentCarActivity activity){
		this.activity = activity;
	}
}
