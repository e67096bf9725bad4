/*
 * Extends the common holder with the badge, text, status and arrow views of one booking history
 * row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class OnlineBookingViewHolder extends ItemViewHolder {
	public ImageView badgeIcon;
	public TextView typeView;	
	public TextView nameView;	
	public TextView timeView;
	public TextView summaryView;
	public TextView dateView;
	public ImageView statusIcon;	
	public ImageView arrowIcon;
	
	public OnlineBookingViewHolder() {
	}
}
