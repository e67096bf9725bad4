/*
 * Dialog button handler that dismisses the dialog whichever button was pressed, without touching
 * the renewal screen it holds.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
	RenewalCalculationActivity activity;

	DialogDismissListener2(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
