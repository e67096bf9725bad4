/*
 * Caches one row's views so the adapter need not look them up again each time it redraws.
 */
package com.tordalia.client.ui.chat;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one chat row; a row type lacking a view leaves it null.
 */
class ViewHolder {
	final AdapterSelectionState adapter;
	ImageView avatarView;
	TextView timeView;
	TextView fileSizeView;
	ProgressBar progressBar;
	ImageView downloadIcon;
	ImageView thumbView;
	ImageView voiceView;
	TextView durationView;
	TextView contentView;

	ViewHolder(AdapterSelectionState adapter) {
		this.adapter = adapter;
	}
}
