/*
 * Gives ViewHolderBase public slots for four image views and four text views, so a row's views are
 * looked up only once.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ExtendedViewHolder extends ViewHolderBase {

	public ImageView imageView;
	public ImageView thumbnailView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView dateView;
	public ImageView iconView;
	public TextView valueView;
	public ImageView actionIconView;
}
