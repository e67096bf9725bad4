/*
 * Click handler that dials the rental detail screen's phone number. When that number is empty, it
 * shows the no-merchant-phone toast and returns before any dial attempt.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils;

class RentCarDetailClickListener implements OnClickListener {
	RentCarDetailActivity activity;

	RentCarDetailClickListener(RentCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(activity.phone)) {
			Toast.makeText(activity,
					activity.getString(R.string.no_merchant_phone),
					Toast.LENGTH_SHORT).show();
			return;
		}
		StringUtils.dial(activity, activity.phone);
	}
}
