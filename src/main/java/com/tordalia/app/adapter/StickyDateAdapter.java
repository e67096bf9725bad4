/*
 * Lists account records under sticky date headers. getHeaderId turns each record's handleDate into
 * epoch milliseconds, so records on the same day share one header id, and getHeaderView shows that
 * day of the month with its weekday name. Each row shows the cost as a negative amount, plus an
 * icon and a label that setStatusIcon looks up from the record's type.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.activity.AccountRecord;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StickyDateAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private LayoutInflater inflater;
	private ArrayList<AccountRecord> dateItems = new ArrayList<AccountRecord>();
	private Context context;
	private SimpleDateFormat dateFormat;

	public StickyDateAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// Must match the date strings in AccountRecord.handleDate, which are split on dashes and parsed
		// as year-month-day.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public View getHeaderView(int positon, View headerView, ViewGroup parent) {
		TextView dateCn; 
		if (headerView == null) {
			headerView = (View) inflater.inflate(R.layout.header_date, null);
			dateCn = (TextView) headerView.findViewById(R.id.date_cn);
			headerView.setTag(dateCn);
		} else {
			dateCn = (TextView) headerView.getTag();
		}
		AccountRecord date = getDateItem(positon);
		// handleDate must have at least three dash-separated parts. The third part is the day, and
		// 日, the separator and the weekday name follow it.
		String[] dates = date.handleDate.split("-");
		dateCn.setText(dates[2] + "日" + "--" + DateUtils.getWeekdayName(date.handleDate));
		return headerView;
	}

	public AccountRecord getDateItem(int position) {
		return dateItems.get(position);
	}

	public ArrayList<AccountRecord> getDateItems() {
		return dateItems;
	}

	/**
	 * 根据状态改变icon,描述信息
	 * 
	 * @param type
	 * @param tv
	 */
	public void setStatusIcon(String type, ImageView iv, TextView tv) {
		// The type array and the two resource arrays are parallel: the index of the matching type
		// picks both the icon and the text, so all three must stay in the same order. If no type
		// matches, the views keep what they already showed. If several match, the last match wins,
		// and a null type throws.
		String[] bookings = context.getResources().getStringArray(R.array.online_booking_type);
		for (int i = 0; i < bookings.length; i++) {
			if (type.equals(bookings[i])) {
				TypedArray resId = context.getResources().obtainTypedArray(R.array.online_booking_type_icon);
				iv.setBackgroundResource(resId.getResourceId(i, 0));
				String[] textId = context.getResources().getStringArray(R.array.online_booking_type_text);
				tv.setText(textId[i]);
			} 
		}
	}

	@Override
	public long getHeaderId(int position) {
		AccountRecord rec = getDateItem(position);
		long timestamp = 0;
		// A handleDate that fails to parse gives header id 0, so all such records fall under one
		// header.
		try {
			Date date = dateFormat.parse(rec.handleDate);
			timestamp = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timestamp;
	}
	
	@Override
	public int getCount() {
		return dateItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getDateItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StickyDateViewHolder holder;
		AccountRecord date = getDateItem(position);
		if (convertView == null) {
			holder = new StickyDateViewHolder(this);
			convertView = inflater.inflate(R.layout.item_sticky_date, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.item_tv_date);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_iv_date_icon);
			holder.amountView = (TextView) convertView.findViewById(R.id.item_tv_money_consume);
			convertView.setTag(holder);
		} else {
			holder = (StickyDateViewHolder) convertView.getTag();
		}
		// The cost gets a minus sign, so a cost of 12 reads as -12. The date view receives the
		// type label from setStatusIcon.
		holder.amountView.setText("-"+date.cost);
		setStatusIcon(date.type, holder.iconView, holder.dateView);
		return convertView;
	}
}
