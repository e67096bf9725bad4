/*
 * Caches the name and check-mark views of one service-type row for view reuse.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class ServiceTypeHolder {
	public TextView name;
	public TextView checkMark;
	final ServiceTypeAdapter adapter;
	
	ServiceTypeHolder(ServiceTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
