/*
 * Merges titled sections into one list in which each section gives a header row followed by its
 * own adapter's rows. Each lookup walks the sections and subtracts each section's size (its count
 * plus one) until the position falls inside one. Subclasses draw the headers and the inner
 * adapters draw the rows.
 */
package com.tordalia.app.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionAdapter extends BaseAdapter {
	protected abstract View getHeaderView(String caption, int index, View convertView, ViewGroup parent);

	private static int headerType = 0;

	private List<Section> sections = new ArrayList<Section>();

	public void addSection(String caption, Adapter adapter) {
		sections.add(new Section(this, caption, adapter));
	}

	@Override
	public int getCount() {
		int total = 0;
		for (Section section : sections)
			total += section.adapter.getCount() + 1;
		return total;
	}

	@Override
	public Object getItem(int position) {
		for (Section section : sections) {
			if (position == 0)
				return (section);
			int size = section.adapter.getCount() + 1;

			if (position < size)
				return (section.adapter.getItem(position - 1));

			// Example: with sections of 2 and 3 rows, position 4 passes the first section (size
			// 3), becomes 1, and returns row 0 of the second section.
			position -= size;
		}

		return (null);
	}

	@Override
	public long getItemId(int position) {
		return (position);
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = headerType + 1; // offset to avoid collision with
											// header type

		for (Section section : sections) {
			if (position == 0)
				return (headerType);

			int size = section.adapter.getCount() + 1;

			if (position < size)
				return (typeOffset + section.adapter.getItemViewType(position - 1));

			position -= size;

			// View types are header 0, then each section's types shifted past all earlier ones.
			// Example: a first section with 2 types uses 1 and 2, so the next section starts at 3.
			typeOffset += section.adapter.getViewTypeCount();
		}

		return (-1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionIndex = 0;
		for (Section section : sections) {
			if (position == 0) {
				return getHeaderView(section.title, sectionIndex, convertView, parent);
			}

			int size = section.adapter.getCount() + 1;
			if (position < size)
				return (section.adapter.getView(position - 1, convertView, parent));
			position -= size;
			sectionIndex++;
		}

		return (null);
	}

	@Override
	public int getViewTypeCount() {
		int total = 1; // add one for header, which we are faking

		for (Section section : sections)
			total += section.adapter.getViewTypeCount();

		return (total);
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled. A position past the end gives -1 and stays enabled.
		return (getItemViewType(position) != headerType);
	}

}
