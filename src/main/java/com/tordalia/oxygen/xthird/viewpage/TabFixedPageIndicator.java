/*
 * A TabPageIndicator under another name, adding no behaviour of its own.
 */
package com.tordalia.oxygen.xthird.viewpage;

import android.content.Context;
import android.util.AttributeSet;

public class TabFixedPageIndicator extends TabPageIndicator {

	public TabFixedPageIndicator(Context context) {
		super(context);
	}

	public TabFixedPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
