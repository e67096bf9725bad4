/*
 * Draws a row of page marks centred in the view, with the selected page's mark opaque and the
 * others translucent. setViewPager makes this view the pager's page-change listener and reads the
 * current page; onPageSelected keeps that page up to date. Subclasses change how marks look
 * through markWidth and drawMark, and onDraw spaces the marks using markWidth.
 */
package com.tordalia.oxygen.xthird.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float unit;
	protected ViewPager viewPager;
	private int current;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A base size of 4 dp in pixels. Circles have radius unit, and onMeasure asks for 4 units
		// of height plus padding.
		unit = 4 * context.getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (unit * 4) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = markCount();
		float step = markWidth() + unit * 2;
		// The centre of the first mark: the row of count steps is centred, then half a step is
		// added. With width 100, step 16 and 3 marks, (100 - 48) / 2 + 8 = 34, so marks sit at 34,
		// 50 and 66.
		float left = (getWidth() - step * count) / 2 + step / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == markIndex() ? 0xFFFFFFFF : 0x88FFFFFF);
			drawMark(canvas, left + step * i, getHeight() / 2f);
		}
	}

	protected int markCount() {
		return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
	}

	protected int markIndex() {
		return current;
	}

	protected float markWidth() {
		return unit * 2;
	}

	protected void drawMark(Canvas canvas, float cx, float cy) {
		canvas.drawCircle(cx, cy, unit, paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
