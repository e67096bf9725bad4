/*
 * Sticky-header list that draws a section index down its right edge when the adapter implements
 * SectionIndexer. It scrolls to a section while a touch that began in that strip moves over it.
 * sections() decides whether the index exists at all. Drawing and touch handling both use it, so
 * hiding the index also stops its touch handling.
 */
package com.tordalia.oxygen.xthird.indexsticklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

public class IndexerHeadersListView extends StickyListHeadersListView {
	private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float indexWidth;
	private boolean indexHidden;
	private boolean indexTouched;

	public IndexerHeadersListView(Context context) {
		this(context, null);
	}

	public IndexerHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Index strip 24 dp wide with 12 dp text, both converted to pixels.
		indexWidth = 24 * density;
		indexPaint.setColor(Color.GRAY);
		indexPaint.setTextSize(12 * density);
		indexPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setIndexHidden(boolean hidden) {
		indexHidden = hidden;
		invalidate();
	}

	private Object[] sections() {
		ListAdapter adapter = getAdapter();
		if (indexHidden || !(adapter instanceof SectionIndexer)) {
			return null;
		}
		Object[] sections = ((SectionIndexer) adapter).getSections();
		// An empty section array is treated like no indexer, so the index is neither drawn nor
		// touchable.
		return sections == null || sections.length == 0 ? null : sections;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the list, so the letters sit on top of the rows.
		super.dispatchDraw(canvas);
		Object[] sections = sections();
		if (sections == null) {
			return;
		}
		float step = (float) getHeight() / sections.length;
		float x = getWidth() - indexWidth / 2;
		for (int i = 0; i < sections.length; i++) {
			// Each label is centred in its slot. Height 600 with 6 sections gives step 100, and
			// with 24 px text the first baseline is at (100 + 24) / 2 = 62.
			canvas.drawText(String.valueOf(sections[i]), x, step * i + (step + indexPaint.getTextSize()) / 2, indexPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Object[] sections = sections();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Decided only on ACTION_DOWN and kept for the whole gesture, so a drag that leaves
			// the strip keeps moving the index.
			indexTouched = sections != null && event.getX() >= getWidth() - indexWidth;
		}
		if (!indexTouched) {
			return super.onTouchEvent(event);
		}
		if (sections != null) {
			// Example: Y 250 with 6 sections over height 600 gives 250 * 6 / 600 = 2.5, so section
			// 2. The clamp keeps drags above or below the view in range.
			int section = (int) (event.getY() * sections.length / getHeight());
			section = Math.max(0, Math.min(sections.length - 1, section));
			setSelection(((SectionIndexer) getAdapter()).getPositionForSection(section));
		}
		// The flag is reset when the gesture ends or is cancelled, so the next ACTION_DOWN decides
		// afresh.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			indexTouched = false;
		}
		return true;
	}
}
