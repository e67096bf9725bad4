/*
 * A ProgressBar that resizes the layer with id progress inside a LayerDrawable to match the
 * current progress fraction. It does this before every draw, so the layer's right edge is
 * recomputed from the whole drawable's width each time. Other drawable types are left to the
 * default rendering.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tordalia.app.R;

public class CustomProgressBar extends ProgressBar {
	public CustomProgressBar(Context context) {
		super(context);
	}

	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private float getProgressRatio(int progress) {
		// A max of 0 or below yields 0 instead of dividing by zero.
		return getMax() > 0 ? (float) progress / (float) getMax() : 0;
	}

	private void updateProgressBounds() {
		Drawable progressDrawable = getProgressDrawable();

		if ((progressDrawable != null)
				&& ((progressDrawable instanceof LayerDrawable))) {
			final LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;

			final float ratio = getProgressRatio(getProgress());

			final Drawable layer = layerDrawable
					.findDrawableByLayerId(R.id.progress);
			final int w = layerDrawable.getBounds().right
					- layerDrawable.getBounds().left;
			if (layer != null) {
				final Rect r = layer.getBounds();
				// Example: width 300 and progress 40 of 100 give 300 × 0.4 + 0.5 = 120.5,
				// truncated to 120 px past the layer's left edge.
				r.right = (int) (w * ratio + 0.5f) + r.left;
				layer.setBounds(r);
			}
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Bounds must be updated before the superclass draws, or the old width would be painted.
		updateProgressBounds();
		super.onDraw(canvas);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		invalidate();
	}

}
