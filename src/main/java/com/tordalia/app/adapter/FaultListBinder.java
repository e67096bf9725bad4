/*
 * Binds one fault to a history row. The title shows the formatted fault code, the icon is chosen
 * by the code's first letter, and the subtitle shows the formatted message. Before the date is
 * bound, the inherited previous, current and next dates are set from the report times of this item
 * and its neighbours.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.bean.FaultListBean;

public class FaultListBinder extends BusinessHisRenderer {

	
	private String faultCodeFormat;
	private String faultMessageFormat;

	public FaultListBinder(Context context,
			ThumbnailListAdapter adapter) {
		super(context, adapter);
		faultCodeFormat = context.getResources().getText(
				R.string.bel_menu_his_fault_code_format).toString();
		faultMessageFormat = context.getResources().getText(
				R.string.bel_menu_his_fault_message_format).toString();
	}

	/**
	 * Prefixes are checked in the order P, B, C, U, so a code such as "B12" gets battery, and any
	 * other start gets commonality. A null code throws.
	 */
	private int iconForType(String type) {
		return type.startsWith("P") ? R.drawable.backup_report : type.startsWith("B")?R.drawable.battery:type.startsWith("C") ? R.drawable.communicate : type.startsWith("U") ? R.drawable.alarm : R.drawable.commonality;
	}

	@Override
	protected void initCostView(ExtendedViewHolder holder, View convertView) {


	}

	@Override
	protected void updateCalendars(int position) {
		FaultListAdapter adapter = (FaultListAdapter) this.adapter;
		
		// The first row has no previous date and the last row has no next date. nextDate is only
		// updated while it is still non-null.
		if (position == 0) {
			prevDate = null;
		} else {
			prevDate.setTime(adapter.getItem(position - 1).getTcReportTime());

		}
		if (position + 1 == adapter.getCount())
			nextDate = null;
		else if (nextDate != null) {
			nextDate.setTime(adapter.getItem(position + 1).getTcReportTime());
		}
		curDate.setTime(adapter.getItem(position).getTcReportTime());

	}

	@Override
	protected void fillHolder(int position, Object item, ExtendedViewHolder holder) {
		FaultListBean.Fault fault = (FaultListBean.Fault) item;
		holder.titleView.setText(String.format(faultCodeFormat, fault.tcCode));
		holder.imageView.setImageResource(iconForType(fault.tcCode));
		holder.subtitleView.setText(String.format(
				faultMessageFormat, fault.tcMsg));
		// This runs before bindDate so that the neighbouring dates match this position when the
		// date is bound.
		updateCalendars(position);		
		bindDate(holder, fault.getTcReportTime());
	}

}
