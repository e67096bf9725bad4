/*
 * Shows one PopupWindow per helper and toggles it: a call while it is showing only dismisses it.
 * The window is rebuilt only when the content view changes.
 */
package com.tordalia.oxygen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
	private final Context context;
	private PopupWindow popup;

	public PopupHelper(Context context) {
		this.context = context;
	}

	public void showPopup(View barAnchor, View windowAnchor, View content, int size, int mode) {
		// A second call while the popup is up closes it and returns without reopening it.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			return;
		}
		if (popup == null || popup.getContentView() != content) {
			popup = new PopupWindow(context);
			popup.setContentView(content);
			popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popup.setFocusable(true);
			// A transparent background is set along with outside-touchable. PopupWindow on older
			// platform versions only closes on an outside touch when it has a background.
			popup.setBackgroundDrawable(new ColorDrawable(0));
			popup.setOutsideTouchable(true);
		}
		content.setMinimumHeight(size);
		// Before windowAnchor has been laid out its width is 0, so the popup falls back to full
		// width.
		popup.setWidth(windowAnchor.getWidth() > 0 ? windowAnchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
		// Mode 1 drops down below barAnchor; any other value centres the popup in windowAnchor's
		// window.
		if (mode == 1) {
			popup.showAsDropDown(barAnchor);
		} else {
			popup.showAtLocation(windowAnchor, Gravity.CENTER, 0, 0);
		}
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}
}
