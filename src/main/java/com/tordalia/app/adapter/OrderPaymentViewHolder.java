/*
 * Caches the subject, fee, status, plate and time views of one OrderPaymentAdapter row, stored as
 * the row's tag.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

//每一行相关的对象，及其赋值
class OrderPaymentViewHolder {

	final OrderPaymentAdapter owner;
	
	OrderPaymentViewHolder(OrderPaymentAdapter owner) {
		this.owner=owner;
	}
	
	TextView subjectView;
	TextView feeView;
	TextView statusView;
	TextView plateView;
	TextView timeView;
	
}
