/*
 * Confirm handler for the test drive booking: it closes the dialog, shows progress and posts the
 * booking request.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.widget.ConfirmDialog;

class OrderCarDriveConfirmListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	final OrderCarDriveActivity activity;

	OrderCarDriveConfirmListener(OrderCarDriveActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.showProgressHUD("", "addBookTestdrive");
		String name = activity.nameEdit.getText().toString();
		String phone = activity.phoneEdit.getText().toString();
		// Name and phone are read as typed, together with the chosen date text. The store id and
		// product id come from the activity, and null is passed as the last argument.
		activity.netPost("addBookTestdrive", PackagePostData.addBookTestdrive(activity.store.storeId, name, phone,
				activity.dateView.getText().toString(), activity.productId), null);
	}
}
