/*
 * Data for one rental car row, read by adapter and click handler.
 */
package com.tordalia.app.ui.activity;

class RentCarItem {
	final RentCarActivity activity;
	String recUid, imageUrl, title, rate, brand,
	gearbox, seats;
	RentCarItem(RentCarActivity activity){
		this.activity = activity;
	}
}
