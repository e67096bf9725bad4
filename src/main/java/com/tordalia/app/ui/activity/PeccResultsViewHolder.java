/*
 * Holds the child views of one result row, looked up once on inflation and reused whenever
 * PeccResultsAdapter recycles that row.
 */
package com.tordalia.app.ui.activity;

import android.widget.Button;
import android.widget.TextView;

class PeccResultsViewHolder {
	final PeccResultsActivity activity;
	TextView dateView;
	TextView numView;
    TextView moneyView;
    TextView pointView;
	TextView addressView;
	TextView detailView;
	Button actionButton;

	PeccResultsViewHolder(PeccResultsActivity peccResultsActivity) {
		this.activity=peccResultsActivity;
	}

}
