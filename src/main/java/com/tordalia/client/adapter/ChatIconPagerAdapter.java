/*
 * Serves ready-made emoticon grids as pager pages, and each grid view is its own key, so
 * isViewFromObject is an identity test. destroyItem only detaches a view, and the list keeps it
 * for the next instantiateItem.
 */
package com.tordalia.client.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.client.ui.widget.ChatIconGridView;

import java.util.ArrayList;

/**
 * One emoticon grid per page.
 */
public class ChatIconPagerAdapter extends PagerAdapter {
	private final ArrayList<ChatIconGridView> pages;

	public ChatIconPagerAdapter(ArrayList<ChatIconGridView> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
