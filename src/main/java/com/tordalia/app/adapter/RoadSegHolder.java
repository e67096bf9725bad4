/*
 * Holds the six TextViews of one road-segment row; RoadSegAdapter stores it as the row view's tag.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class RoadSegHolder {
	public TextView startTime;
	public TextView startPlace;
	public TextView endTime;
	public TextView endPlace;
	public TextView mileage;
	public TextView duration;
	
	final RoadSegAdapter adapter;
	
	RoadSegHolder(RoadSegAdapter adapter) {
		this.adapter = adapter;
	}
}
