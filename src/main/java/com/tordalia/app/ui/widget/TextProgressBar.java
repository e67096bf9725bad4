/*
 * Progress bar that draws a string centred over itself with a bold black 20-pixel paint.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {
	private String text;
	private Paint paint;

	public TextProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setFakeBoldText(true);
		paint.setShadowLayer(0, 0, 0, Color.BLACK);
		paint.setTextSize(20.0f);
	}

	/**
	 * Only stores the string; it shows at the next draw.
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect rect = new Rect();

		// text must be set before the first draw, since its length is read here. Centring example:
		// width 200 and text bounds 0 to 60 give x 70. Height 40 and bounds top -15, bottom 0 give
		// centerY -8 and baseline y 28.
		this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
		int x = (getWidth() / 2) - rect.centerX();
		int y = (getHeight() / 2) - rect.centerY();
		canvas.drawText(this.text, x, y, this.paint);
	}

	@Override
	public void setProgress(int progress) {
		super.setProgress(progress);
	}
}
