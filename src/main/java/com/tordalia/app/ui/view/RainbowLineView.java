/*
 * Draws a horizontal color gradient by filling the view one pixel column at a time. Each column's
 * color comes from FontUtils.speedColor, using its position and the view width.
 */
package com.tordalia.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tordalia.app.utils.FontUtils;

public class RainbowLineView extends View {

	public RainbowLineView(Context context) {
		super(context);
	}

	public RainbowLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RainbowLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int height = this.getHeight();
		int width = this.getWidth();
		Paint p = new Paint();
		// The loop starts at 1, so speedColor gets values from 1 to width-1, and a width of 0 or 1
		// draws nothing.
		for (int i = 1; i < width; i++) {
			Rect rect = new Rect(i - 1, 0, i, height);
			p.setColor(FontUtils.speedColor(i, width));
			canvas.drawRect(rect, p);
		}
	}

}
