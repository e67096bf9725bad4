/*
 * Opens the help dialog for a car-info row; row position minus one indexes the help array, so row
 * 1 shows the first entry.
 */
package com.tordalia.app.adapter;

import android.view.View;

class SegmentClickListener implements View.OnClickListener {
	final SegmentAdapter adapter;
	private final int position;

	SegmentClickListener(SegmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.showHelpDialog(position - 1);
	}
}
