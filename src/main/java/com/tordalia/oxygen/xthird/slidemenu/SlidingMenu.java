/*
 * Frame layout that slides content (above) across a menu (behind). A single openness value from 0
 * to 1 drives the content shift, the menu's shift, fade and visibility, and the shadow. mode 0
 * puts the menu on the left; any other value puts it on the right. showMenu, showContent and
 * toggle move openness directly or with a 250 ms ValueAnimator. Touch handling either closes an
 * open menu when its visible content is tapped, or opens the menu with a drag that passes the
 * touch slop. Drags only open the menu and taps only close it.
 */
package com.tordalia.oxygen.xthird.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
	private View behind;
	private View above;
	private int mode;
	/**
	 * Width the content keeps on screen when the menu is open; the menu is the view width minus
	 * this.
	 */
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	/**
	 * 1 allows the opening drag from anywhere and 0 only from the 48 dp edge strip; other values
	 * allow no drag.
	 */
	private int touchModeAbove;
	/**
	 * Fraction of the menu width the menu lags behind the content; 0 keeps it still.
	 */
	private float behindScrollScale;
	private float fadeDegree;
	private float openness;
	/**
	 * Records the target state and is set before any animation starts, so isMenuShowing reports
	 * where the menu is heading.
	 */
	private boolean menuShowing;
	private boolean dragging;
	private boolean closeOnUp;
	private float downX;
	private final int edgeWidth;
	private final int touchSlop;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		edgeWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	public void setMode(int slidingMode) {
		mode = slidingMode;
		requestLayout();
	}

	public void setBehindOffsetRes(int offsetRes) {
		behindOffset = getResources().getDimensionPixelSize(offsetRes);
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void setShadowDrawable(int shadowRes) {
		shadow = getResources().getDrawable(shadowRes);
		invalidate();
	}

	public void setShadowWidthRes(int widthRes) {
		shadowWidth = getResources().getDimensionPixelSize(widthRes);
		invalidate();
	}

	public void setMenu(View view, LayoutParams params) {
		if (behind != null) {
			removeView(behind);
		}
		behind = view;
		// Index 0 puts the menu first in drawing order, under the content.
		addView(view, 0, params);
		// Re-applied so a newly added view takes the current position straight away.
		applyOpenness(openness);
	}

	public void setContent(View view, LayoutParams params) {
		above = view;
		addView(view, params);
		applyOpenness(openness);
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		moveTo(1f, animate);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		moveTo(0f, animate);
	}

	public void toggle() {
		if (menuShowing) {
			showContent(true);
		} else {
			showMenu(true);
		}
	}

	private int menuWidth() {
		return getWidth() - behindOffset;
	}

	private void moveTo(float target, boolean animate) {
		// Before the first layout the width is 0 and there is nothing to animate, so openness is
		// set directly.
		if (!animate || getWidth() == 0) {
			applyOpenness(target);
			return;
		}
		// Starts from the current openness, so a toggle during a drag or an animation continues
		// from where the views are.
		ValueAnimator animator = ValueAnimator.ofFloat(openness, target);
		animator.setDuration(250);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		applyOpenness((Float) animation.getAnimatedValue());
	}

	private void applyOpenness(float value) {
		openness = value;
		int sign = mode == 0 ? 1 : -1;
		if (above != null) {
			// Example: width 1080, behindOffset 200 gives menuWidth 880. At openness 0.5 in mode 0
			// the content shifts 440 px right.
			above.setTranslationX(sign * openness * menuWidth());
		}
		if (behind != null) {
			// At openness 0 the menu is made INVISIBLE, so the closed menu is not drawn under the
			// content.
			behind.setVisibility(openness > 0 ? View.VISIBLE : View.INVISIBLE);
			// With behindScrollScale 0.25 at openness 0.5 the menu sits 0.5 * 880 * 0.25 = 110 px
			// away from its open place. It reaches 0 when fully open.
			behind.setTranslationX(-sign * (1 - openness) * menuWidth() * behindScrollScale);
			// fadeDegree 0.35 at openness 0.5 gives alpha 0.825; alpha is 1 when fully open.
			behind.setAlpha(1 - fadeDegree * (1 - openness));
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size offered by the parent; the children's own sizes never change this view's
		// size.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (above != null) {
			above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		}
		if (behind != null) {
			// The menu gets the view width minus behindOffset, clamped at 0 when the offset is
			// wider than the view.
			behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;
		if (above != null) {
			above.layout(0, 0, width, height);
		}
		if (behind != null) {
			// In right mode the menu starts at behindOffset, so it fills the part of the width the
			// content leaves uncovered.
			int behindLeft = mode == 0 ? 0 : behindOffset;
			behind.layout(behindLeft, 0, behindLeft + width - behindOffset, height);
		}
		// Re-applied because menuWidth depends on the new width, and the translations are derived
		// from it.
		applyOpenness(openness);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && above != null && openness > 0) {
			// Uses the content's drawn left edge including its translation, so the shadow follows
			// every step of a slide or drag.
			int edge = (int) (above.getLeft() + above.getTranslationX());
			if (mode == 0) {
				shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			} else {
				// Adding getWidth() reaches the content's right edge; this relies on onLayout
				// giving the content the full width.
				shadow.setBounds(edge + getWidth(), 0, edge + getWidth() + shadowWidth, getHeight());
			}
			shadow.draw(canvas);
		}
	}

	private boolean onAbove(float x) {
		// Tests whether x lies on the visible part of the content. In mode 0 at openness 1 with
		// menuWidth 880, that means x >= 880.
		return mode == 0 ? x >= openness * menuWidth() : x <= getWidth() - openness * menuWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			// Tapping the visible content of an open menu is taken from the children, so the tap
			// closes the menu instead of reaching them.
			closeOnUp = menuShowing && onAbove(downX);
			dragging = false;
			return closeOnUp;
		case MotionEvent.ACTION_MOVE:
			boolean fromEdge = touchModeAbove == 1 || (touchModeAbove == 0 && (mode == 0 ? downX < edgeWidth : downX > getWidth() - edgeWidth));
			float dx = (ev.getX() - downX) * (mode == 0 ? 1 : -1);
			// Only a closed menu starts a drag, and only when the drag moves at least touchSlop in
			// the opening direction from a permitted start point.
			dragging = !menuShowing && fromEdge && dx > touchSlop;
			return dragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// After an intercepted tap every event is consumed, and the menu closes when the finger
		// lifts.
		if (closeOnUp) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				closeOnUp = false;
				showContent(true);
			}
			return true;
		}
		if (!dragging) {
			return false;
		}
		float dx = (ev.getX() - downX) * (mode == 0 ? 1 : -1);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Drag distance over menuWidth, clamped to 0..1. Example: 440 px of 880 gives openness
			// 0.5.
			applyOpenness(Math.max(0, Math.min(1, dx / menuWidth())));
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			// On release, more than half open snaps the menu open; anything else animates it
			// closed.
			if (openness > 0.5f) {
				showMenu(true);
			} else {
				showContent(true);
			}
		}
		return true;
	}
}
