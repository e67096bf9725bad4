/*
 * Grid view that, when its layout height is WRAP_CONTENT, measures with a very large AT_MOST
 * height so it reports the height of all its rows.
 */
package com.tordalia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams params = this.getLayoutParams();
		if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			// Integer.MAX_VALUE >> 2 fits in the MeasureSpec size bits without reaching the two
			// mode bits, and AT_MOST lets the grid take as much of it as its content needs.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
