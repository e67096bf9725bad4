/*
 * Holds one package row's name and price views, kept as that row's tag.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class PackageHolder {
	TextView nameView;
	TextView priceView;

	final PackageAdapter adapter;

	PackageHolder(PackageAdapter adapter) {
		this.adapter = adapter;
	}
}
