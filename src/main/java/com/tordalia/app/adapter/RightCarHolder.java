/*
 * Caches the views of one list row that shows two cars, so the adapter can refill a recycled row
 * without looking its views up again.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row view cache for SecondHandCarAdapter: two cars side by side.
 */
class RightCarHolder {
	/**
	 * Fixed at construction; the left and right groups below mirror each other field for field.
	 */
	final SecondHandCarAdapter adapter;

	RelativeLayout leftLayout;
	ImageView leftImage;
	TextView leftName;
	TextView leftPrice;
	TextView leftPublishTime;
	TextView leftAge;
	TextView leftDistance;

	RelativeLayout rightLayout;
	ImageView rightImage;
	TextView rightName;
	TextView rightPrice;
	TextView rightPublishTime;
	TextView rightAge;
	TextView rightDistance;

	RightCarHolder(SecondHandCarAdapter adapter) {
		this.adapter = adapter;
	}
}
