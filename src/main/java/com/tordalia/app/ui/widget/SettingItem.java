/*
 * Settings row view that inflates a title and value layout into itself; the title comes from XML
 * and the value only from setValue.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerio.zhenhuibao.R;

public class SettingItem extends LinearLayout {

	private TextView titleView;
	private TextView valueView;

	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.setting_item_layout, this, true);
		titleView = (TextView) findViewById(R.id.setting_item_title);
		valueView = (TextView) findViewById(R.id.setting_item_value);

		// Index 0 of the SettingItemView styleable supplies the title, and the typed array is
		// recycled once read.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
		titleView.setText(typedArray.getText(0));
		typedArray.recycle();
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setValue(String value) {
		valueView.setText(value);
	}
}
