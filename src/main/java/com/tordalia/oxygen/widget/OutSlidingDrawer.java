/*
 * Vertical layout whose content can be collapsed: the direct child that contains the view with id
 * handle stays visible, and every other direct child is shown or hidden with each click on the
 * handle.
 */
package com.tordalia.oxygen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tordalia.app.R;

public class OutSlidingDrawer extends LinearLayout implements View.OnClickListener {
	private View handle;
	/**
	 * Starts true, so the first click hides the content; this assumes the children are visible
	 * when inflated.
	 */
	private boolean opened = true;

	public OutSlidingDrawer(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public OutSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(R.id.handle);
		if (handle != null) {
			// The listener goes on the found handle view itself. The loop below climbs only to
			// find which direct child contains it, so that whole child is never hidden.
			handle.setOnClickListener(this);
			while (handle.getParent() != this) {
				handle = (View) handle.getParent();
			}
		}
	}

	public void open() {
		setContentShown(true);
	}

	public void collapse() {
		setContentShown(false);
	}

	private void setContentShown(boolean shown) {
		// open, collapse and a click all go through here, so opened always matches the last
		// visibility applied.
		opened = shown;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != handle) {
				child.setVisibility(shown ? View.VISIBLE : View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		setContentShown(!opened);
	}
}
