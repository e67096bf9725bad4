/*
 * Holds one titled block of a SectionAdapter: its header caption and the adapter that supplies its
 * rows.
 */
package com.tordalia.app.ui.view;

import android.widget.Adapter;

class Section {
	final SectionAdapter owner;
	String title;
	Adapter adapter;

	Section(SectionAdapter owner, String title, Adapter adapter) {
		this.owner = owner;
		this.title = title;
		this.adapter = adapter;
	}
}
