/*
 * Adapter for violation query results, fed through the live list that getItems returns. getView
 * reuses row views through PeccResultsViewHolder and binds each PeccQueryItem field to a text
 * view. A field that is null or empty hides its view. Each position button gets a
 * PeccPositionClickListener for its own item.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.PeccQueryBean.PeccQueryItem;

import java.util.ArrayList;

/**
 * Lists violation query results, one row per item; rows cannot be tapped, their position button can.
 */
class PeccResultsAdapter extends BaseAdapter {
	final PeccResultsActivity activity;
	/**
	 * Created empty and owned by the adapter. Callers fill it through getItems or empty it through
	 * clear.
	 */
	private ArrayList<PeccQueryItem> items = new ArrayList<PeccQueryItem>();

	private Context context;

	public PeccResultsAdapter(PeccResultsActivity aThis, Context context) {
		this.activity=aThis;
		this.context = context;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to size-1. getItem and getView
	 * both go through it.
	 */
	public PeccQueryItem getQueryItem(int position) {
		return items.get(position);
	}

	public void clear() {
		items.clear();
	}

	/**
	 * Null or "" hides the view completely (GONE). Any other text makes it visible again, which a
	 * recycled row needs if it was hidden for an earlier item.
	 */
	public void setTextOrHide(TextView view, String text) {
		if (TextUtils.isEmpty(text)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(text);
		}
	}

	/**
	 * Returns the list object itself, not a copy. Changes made through it appear once the adapter
	 * is notified.
	 */
	public ArrayList<PeccQueryItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getQueryItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PeccResultsViewHolder holder = null;
		// A new row is inflated with no parent. Its child views are looked up once and stored in a
		// holder kept as the view's tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pecc_results_item, null);
			holder = new PeccResultsViewHolder(activity);
			holder.dateView = (TextView) convertView.findViewById(R.id.date_label);
			holder.numView = (TextView) convertView.findViewById(R.id.num_label);
			holder.moneyView = (TextView) convertView.findViewById(R.id.money_label);
			holder.pointView = (TextView) convertView.findViewById(R.id.point_label);
			holder.addressView = (TextView) convertView.findViewById(R.id.address_label);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail_label);
			holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
			convertView.setTag(holder);
		} else {
			// A recycled row brings its holder with it, so no findViewById calls are repeated.
			holder = (PeccResultsViewHolder) convertView.getTag();
		}

		PeccQueryItem item = getQueryItem(position);

		holder.dateView.setText(item.date);
		// Number, money and points are each set to VISIBLE or GONE on every bind. A recycled row
		// would otherwise keep the visibility of the item it showed before. Non-empty values go
		// into their format strings, for example pecc_money_label with item.money.
		if(TextUtils.isEmpty(item.num)) {
			holder.numView.setVisibility(View.GONE);
		}else{
			holder.numView.setVisibility(View.VISIBLE);
			holder.numView.setText(this.activity.getString(R.string.pecc_number_label, item.num));
		}

		if (TextUtils.isEmpty(item.money)) {
			holder.moneyView.setVisibility(View.GONE);
		}else{
			holder.moneyView.setVisibility(View.VISIBLE);
			holder.moneyView.setText(this.activity.getString(R.string.pecc_money_label, item.money));
		}
        if(TextUtils.isEmpty(item.point)) {
            holder.pointView.setVisibility(View.GONE);
        }else{
            holder.pointView.setVisibility(View.VISIBLE);
            holder.pointView.setText(this.activity.getString(R.string.pecc_point_label, item.point));
        }
		setTextOrHide(holder.addressView, item.address);
		setTextOrHide(holder.detailView, item.detail);
		// Only a recorded violation has a place; the row that only shows the server's note has none.
		holder.actionButton.setVisibility(TextUtils.isEmpty(item.address) ? View.GONE : View.VISIBLE);
		// A new listener is set on every bind, so a recycled button acts on this row's item and
		// not on the earlier one.
		holder.actionButton.setOnClickListener(new PeccPositionClickListener(activity, item));

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes no row clickable or selectable. Only the button
		// inside a row handles taps.
		return false;
	}

}
