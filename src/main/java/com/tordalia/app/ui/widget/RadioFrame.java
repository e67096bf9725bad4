/*
 * Compound view that shows a grid of radio options. Its item click listener moves a single checked
 * mark by editing the adapter's per-item icon entries. setData installs the options and starts
 * with the first option selected.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixmerio.zhenhuibao.R;

import java.util.HashMap;

public class RadioFrame extends LinearLayout {
	private MyGridView gridView;
	RadioItemAdapter adapter;
	String[] options;
	String selectedValue;
	RadioSelectListener selectListener;
	int selectedIndex = -1;

	public RadioFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		View placeView = LayoutInflater.from(context).inflate(R.layout.item_radio, null);
		gridView = (MyGridView) placeView.findViewById(R.id.gridView);
		adapter = new RadioItemAdapter(context);
		gridView.setOnItemClickListener(new RadioFrameItemClickListener(this));
		this.addView(placeView);
	}

	public void setSelectListener(RadioSelectListener listener) {
		this.selectListener = listener;
	}

	/**
	 * The listener is called without a null check, so setSelectListener must run first; it
	 * receives index 0 with the default value before the adapter is set.
	 */
	public void setData(String[] options, int numColumns, String defValue) {
		selectedValue = defValue;
		selectedIndex = 0;
		selectListener.onRadioSelected(selectedIndex, selectedValue);
		this.options = new String[0];
		this.options = options;
		adapter.setData(R.drawable.radio_unchecked, this.options);
		gridView.setAdapter(adapter);
		gridView.setNumColumns(numColumns);
		adapter.setSelectedIndex(selectedIndex);
	}

	/**
	 * Changes the icon entry of the given item, then refreshes the adapter through
	 * setSelectedIndex so the grid redraws.
	 */
	public void updateItemState(RadioItemAdapter adapter, int index, boolean checked) {
		HashMap<String, Object> item = (HashMap) adapter.getItem(index);
		if (checked) {
			item.put("itemRadioImg", R.drawable.radio_checked);
		} else {
			item.put("itemRadioImg", R.drawable.radio_unchecked);
		}
		adapter.setSelectedIndex(selectedIndex);
	}
}
