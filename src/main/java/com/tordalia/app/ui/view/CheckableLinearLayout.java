/*
 * Linear layout that can serve as a checkable list row. The checked flag is kept in a field, and
 * setting it switches the background between a highlight drawable and none.
 */
package com.tordalia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.tordalia.app.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableLinearLayout(Context context) {
		super(context);
	}

	private boolean checked;

	@Override
	public boolean isChecked() {

		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		setBackgroundDrawable(checked ? getResources().getDrawable(R.drawable.cxz_menu_list_line_hl) : null);
	}

	@Override
	public void toggle() {
		// Goes through setChecked so the background always matches the flag.
		setChecked(!checked);
	}

}
