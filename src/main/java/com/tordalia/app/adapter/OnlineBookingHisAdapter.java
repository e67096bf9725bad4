/*
 * A thumbnail grid of booking history items inflated from row_booking_his and bound by
 * BookingRowRenderer.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.tordalia.app.R;
import com.tordalia.app.bean.OnlineBookingHisBean;

public class OnlineBookingHisAdapter extends ThumbnailGridAdapter<OnlineBookingHisBean.Item> {

	public OnlineBookingHisAdapter(Context context, int x) {
		super(context, x, R.layout.row_booking_his);

	}

	/**
	 * Maps status "1", "2" and "3" to drawables. Any other value, null included, returns the
	 * string resource table_reservation_status_error.
	 */
	public static int statusIcon(String type) {
		return "1".equals(type) ? R.drawable.board_gush : "2".equals(type) ? R.drawable.board_presale : "3".equals(type) ? R.drawable.board_confirm : R.string.table_reservation_status_error;
	}

	@Override
	ViewHolderFactory createHolderFactory(Context context) {
		return new BookingRowRenderer(context, this);
	}
}
