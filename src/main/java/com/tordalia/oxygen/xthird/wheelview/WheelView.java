/*
 * A vertical picker that shows five rows of a NumericWheelAdapter around the current item and lets
 * the user drag through them. A drag adds to a pixel offset. Each full row height of offset moves
 * the current item one step and removes one row from the offset, and lifting the finger snaps the
 * offset back to 0. Every index change goes through setCurrentItem, which notifies the listeners.
 */
package com.tordalia.oxygen.xthird.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private String label;
	private int currentItem;
	private float lastY;
	private float offset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = (int) (36 * density);
	}

	public void setAdapter(NumericWheelAdapter wheelAdapter) {
		adapter = wheelAdapter;
		// Clamps to the last item when the new adapter is shorter. With an empty adapter,
		// setCurrentItem rejects -1 and the index stays as it was.
		if (currentItem >= count()) {
			setCurrentItem(count() - 1);
		}
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		invalidate();
	}

	public void setLabel(String itemLabel) {
		label = itemLabel;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public void setCurrentItem(int index) {
		// Out-of-range and unchanged indexes return with no redraw and no callbacks.
		if (index < 0 || index >= count() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : listeners) {
			listener.onChanged(this, old, index);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		float centerY = getHeight() / 2f + offset;
		float baseline = (paint.getTextSize() - paint.descent()) / 2;
		// Runs from -3 to 3, one row beyond the visible five on each side, so a row sliding in
		// during a drag is already drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (cyclic && count > 0) {
				// Also wraps negative indexes: with 10 items, index -1 gives (-1 % 10 + 10) % 10 =
				// 9.
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (i == 0 && label != null) {
				text += label;
			}
			paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
			canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight + baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down makes the offset positive and steps to the previous item, and each
			// step removes one row height. When step reaches an end of a non-cyclic wheel it
			// zeroes the offset, which also ends the loop.
			while (Math.abs(offset) >= itemHeight && step(offset > 0 ? -1 : 1)) {
				offset += offset > 0 ? -itemHeight : itemHeight;
			}
			invalidate();
			break;
		default:
			offset = 0;
			invalidate();
			break;
		}
		return true;
	}

	private boolean step(int delta) {
		int count = count();
		int index = currentItem + delta;
		if (cyclic && count > 0) {
			index = (index + count) % count;
		}
		if (index < 0 || index >= count) {
			offset = 0;
			return false;
		}
		setCurrentItem(index);
		return true;
	}
}
