/*
 * Confirm handler for FilterPopup: it copies the checked index of each radio group into the
 * popup's stored choices, tells the selection listener whether either changed, then dismisses
 * unless the interceptor returns true.
 */
package com.tordalia.client.ui.popup;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final FilterPopup owner;

	ConfirmClickListener(FilterPopup filterPopup) {
		owner = filterPopup;
	}

	@Override
	public void onClick(View v) {
		boolean changed = false;
		// 查找第一个
		for (int i = 0; i < owner.firstGroup.length; i++) {
			if (owner.firstGroup[i].isChecked()) {
				if (owner.firstChoice != i) {
					owner.firstChoice = i;
					changed = true;
				}
				break;
			}
		}
		// 第二个
		for (int i = 0; i < owner.secondGroup.length; i++) {
			if (owner.secondGroup[i].isChecked()) {
				if (owner.secondChoice != i) {
					owner.secondChoice = i;
					changed = true;
				}
				break;
			}
		}
		if (null != owner.selectionListener)
			owner.selectionListener.onSelected(changed);
		if (null == owner.interceptor || !owner.interceptor.intercept())
			owner.popup.dismiss();
	}
}
