/*
 * Backs a list of BrandInfo entries grouped under letter headers, with a fast-scroll index over
 * the fixed letters table ("#" then A to Z). notifyDataSetChanged rebuilds sectionPositions from
 * the entries, and getPositionForSection reads it. Until notifyDataSetChanged first runs, that
 * array is null and every section reports -1. Entries whose letters start with the same character
 * get the same header id, and getHeaderView draws that letter. getView fills a LetterItemHolder
 * and loads each icon through the shared ImageLoader.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.info.BrandInfo;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class LetterIndexAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
	private LayoutInflater inflater;
	private ArrayList<BrandInfo> entries = new ArrayList<BrandInfo>();
	private final static String[] letters = {"#","A", "B", "C", "D", "E", "F", "G", "H", "I",
		"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
		"W", "X", "Y","Z"};
	private int[] sectionPositions;
	
	/**
	 * Linear search of the table. A letter that is not in it, including null, falls back to index
	 * 0, the "#" section.
	 */
	public int indexOfLetter(String letter) {
		for (int index = 0, count = letters.length; index < count; ++ index) {
			if (letters[index].equals(letter)) {
				return index;
			}
		}
		
		return 0;
	}
	
	@Override
	public View getHeaderView(int position, View view, ViewGroup parent) {
		TextView textView = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_letter_entry, null);
			textView = (TextView)view.findViewById(R.id.label);
			// The label TextView itself is stored as the tag, so recycled header views skip
			// findViewById.
			view.setTag(textView);
		}
		else {
			textView = (TextView)view.getTag();
		}
		
		BrandInfo entry = getEntry(position);
		textView.setText(entry.letter);
		
		return view;
		
	}
	
	public LetterIndexAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.icon_default)
		.showImageForEmptyUri(R.drawable.icon_default)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
	}
	
	public BrandInfo getEntry(int position) {
		return entries.get(position);
	}
	
	public ArrayList<BrandInfo> getEntries() {
		return entries;
	}
	
	@Override
	public long getHeaderId(int position) {
		BrandInfo entry = getEntry(position);
		// The header id is the char code of the letter's first character, so "B" gives 66.
		// charAt(0) needs a non-empty letter.
		char c = entry.letter.charAt(0);
		return c;
	}

	@Override
	public int getCount() {
		return entries.size();
	}
	
	@Override
	public BrandInfo getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections, and a table not yet built by notifyDataSetChanged, both report
		// -1.
		if (section < 0 || section >= letters.length || sectionPositions == null) {
			return -1;
		}
		
		return sectionPositions[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0; only the section-to-position direction is computed.
		return 0;
	}

	@Override
	public Object[] getSections() {
		return letters;
	}
	
	/**
	 * Built in the constructor: the default icon shows while an image loads and for an empty URL,
	 * with memory and disk caching.
	 */
	DisplayImageOptions displayOptions;
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LetterItemHolder holder;
		
		if (view == null) {
			view = inflater.inflate(R.layout.item_letter_item, null);
			holder = new LetterItemHolder(this);
			holder.icon = (ImageView)view.findViewById(R.id.icon);
			holder.name = (TextView)view.findViewById(R.id.brand_name);
			
			view.setTag(holder);
		}
		
		else {
			holder = (LetterItemHolder)view.getTag();
		}
		
		BrandInfo entry = getEntry(position);
		
		// A null entry leaves a recycled row showing whatever it displayed before.
		if (entry != null)
		{
			holder.name.setText(entry.name);
			
			// A "{0}" placeholder in the URL becomes "3". An empty or null imageUrl becomes "",
			// which the display options render as the default icon.
			String url = TextUtils.isEmpty(entry.imageUrl)?"":entry.imageUrl.replace("{0}","3");
			ImageLoader.getInstance().displayImage(url, holder.icon,displayOptions);
		}
		
		return view;
	}
	
	@Override
	public void notifyDataSetChanged() {
		int count = letters.length;
		
		sectionPositions = new int[count];
		
		// -1 marks a letter with no entries so far.
		Arrays.fill(sectionPositions, -1);
		
		int pos = 0;
		
		for (BrandInfo entry : entries) {
			int index = indexOfLetter(entry.letter);
			
			// Only the first entry for each letter is recorded, so a section points at the
			// earliest position carrying that letter.
			if (sectionPositions[index] == -1) {
				sectionPositions[index] = pos;
			}
			
			++ pos;
		}
		
		int myPos = -1;
		
		// Fill-forward pass: an empty letter takes the position of the nearest earlier letter that
		// has one, or -1 when none precedes it. Example: A=0 and C=2 with B empty gives B=0; an
		// empty "#" stays -1.
		for (int index = 0; index < count; ++ index) {
			if (sectionPositions[index] == -1) {					
				sectionPositions[index] = myPos;
			}
			
			myPos = sectionPositions[index];
		}
		
		// The table is rebuilt before observers are told, so the list reads the new positions when
		// it redraws.
		super.notifyDataSetChanged();
	}

}
