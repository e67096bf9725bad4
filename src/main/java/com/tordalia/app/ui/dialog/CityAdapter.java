/*
 * Presents CityListDialog's cities as rows under sticky headers, with a fast-scroll index over '#'
 * and A to Z. notifyDataSetChanged rebuilds sectionStarts from dialog.cities before notifying the
 * list, so the index and the rows change together. Headers are keyed by the first character of
 * each item's section letter, and the '#' header shows a label from the current_city_text resource
 * instead of the symbol.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

import java.util.Arrays;

public class CityAdapter extends BaseAdapter implements SectionIndexer,
		StickyListHeadersAdapter {
	final CityListDialog dialog;

	/**
	 * Index 0, '#', also receives any letter not in this array, because getSectionIndex falls back
	 * to 0.
	 */
	private final String[] sections = { "#", "A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z" };
	/**
	 * For each section, the first list position of that section; filled only by
	 * notifyDataSetChanged.
	 */
	private int[] sectionStarts;
	private LayoutInflater inflater;

	public CityAdapter(CityListDialog dialog) {
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(dialog.context);
	}

	/**
	 * Linear search by exact string match, so lowercase letters or multi-character labels return
	 * 0.
	 */
	public int getSectionIndex(String letter) {
		for (int i = 0, length = sections.length; i < length; i++) {
			if (sections[i].equals(letter)) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_sticky_header, null);
			tv = (TextView) convertView.findViewById(R.id.textViewHeadItem);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		CityItem city = getCity(position);
		String sectionLetter = city.sectionLetter;
		if ("#".equals(sectionLetter)) {
			sectionLetter = dialog.context
					.getString(R.string.current_city_text);
		}
		tv.setText(sectionLetter);
		return convertView;
	}

	@Override
	public int getCount() {
		return dialog.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return getCity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return sectionIndex >= 0 && sectionIndex < sections.length ? sectionStarts[sectionIndex]
				: -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_dialog_item, null);
			tv = (TextView) convertView.findViewById(R.id.textView_dialogItem);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}

		CityItem item = getCity(position);
		tv.setText(item.cityName);

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		final int count = sections.length;
		sectionStarts = new int[count];
		Arrays.fill(sectionStarts, -1);

		// Example: letters '#', 'A', 'A', 'C' give # 0, A 1, C 3 after this pass; the gap fill
		// below then sets B to 1, the start of A, and D to Z to 3.
		int index = 0;
		for (CityItem r : dialog.cities) {
			int sectionIndex = this.getSectionIndex(r.sectionLetter);
			// place in the array the index of the first time the
			// first letter of the section name occurs in it.
			if (sectionStarts[sectionIndex] == -1) {
				sectionStarts[sectionIndex] = index;
			}
			index++;
		}

		// Starting from -1 leaves any sections before the first present one at -1, for example '#'
		// when the list begins with 'A'.
		int lastStart = -1;
		for (int i = 0; i < count; i++) {
			// fill the gap if the letter is missing
			if (sectionStarts[i] == -1) {
				sectionStarts[i] = lastStart;
			}
			lastStart = sectionStarts[i];
		}

		super.notifyDataSetChanged();
	}

	public CityItem getCity(int p) {
		return dialog.cities.get(p);
	}

	@Override
	public long getHeaderId(int position) {
		CityItem city = getCity(position);

		String letter = city.sectionLetter;
		// CityLoadHandler turns blank letters into '#', so charAt(0) has a character to read for
		// the items it builds.
		return letter.charAt(0);
	}
}
