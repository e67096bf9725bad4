/*
 * Frame layout that treats child 1 as content lying over child 0 as actions, and switches between
 * showing either.
 */
package com.tordalia.oxygen.xthird.actioncontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ActionsContentView extends FrameLayout {
	private final int actionsSpacing;

	public ActionsContentView(Context context) {
		this(context, null);
	}

	public ActionsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp in pixels: the strip of the actions left uncovered while content is shown.
		actionsSpacing = (int) (80 * context.getResources().getDisplayMetrics().density);
	}

	public void showActions() {
		if (getChildCount() > 1) {
			// Hides the content so the actions underneath are fully visible.
			getChildAt(1).setVisibility(View.GONE);
		}
	}

	public void showContent() {
		if (getChildCount() > 1) {
			View content = getChildAt(1);
			((LayoutParams) content.getLayoutParams()).leftMargin = actionsSpacing;
			content.setVisibility(View.VISIBLE);
			content.requestLayout();
		}
	}
}
