/*
 * Draws page marks as bars instead of circles. Each bar is 6 units wide and half a unit tall, and
 * centres are spaced 8 units apart: markWidth plus the base class's 2-unit gap.
 */
package com.tordalia.oxygen.xthird.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LinePageIndicator extends CirclePageIndicator {

	public LinePageIndicator(Context context) {
		super(context);
	}

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected float markWidth() {
		return unit * 6;
	}

	@Override
	protected void drawMark(Canvas canvas, float cx, float cy) {
		canvas.drawRect(cx - unit * 3, cy - unit / 4, cx + unit * 3, cy + unit / 4, paint);
	}
}
