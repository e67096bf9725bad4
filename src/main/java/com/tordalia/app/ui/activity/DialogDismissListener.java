/*
 * Closes the given confirm dialog when its button is clicked; the owner reference is stored, but
 * onClick does not use it.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	final ActivityDetailsDeleteClickListener owner;

	DialogDismissListener(ActivityDetailsDeleteClickListener owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
