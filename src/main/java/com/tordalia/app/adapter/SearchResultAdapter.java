/*
 * Lists user and vehicle search results, showing each entry's realName and lpno. Each row's button
 * gets a new UserClickListener holding that row's bean, which passes the bean's userId and
 * vehicleId to the listener set through setListener. Callers fill the list in place through
 * getItems. Rows are reused through a SearchHolder kept as the view's tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.SearchUserOrVehBean.DataBean;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<DataBean> items = new ArrayList<DataBean>();
	
	/**
	 * Optional: while it is null, UserClickListener ignores clicks.
	 */
	OnUserClickListener listener;
	
	public SearchResultAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public ArrayList<DataBean> getItems() {
		return items;
	}
	
	public void setListener(OnUserClickListener callback) {
		this.listener = callback;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DataBean bean = items.get(position);
		// The same layout for every row, so any recycled view can be rebound by reading its tag.
		int layout = R.layout.list_item_chat;
		SearchHolder holder = null;
		if (convertView == null) {
			holder = new SearchHolder(this);
			convertView = inflater.inflate(layout, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_username);
			holder.lpnoView = (TextView) convertView.findViewById(R.id.tv_vehicleNo);
			holder.button = (Button) convertView.findViewById(R.id.delete_btn);
			convertView.setTag(holder);
		} else {
			// The tag must be a SearchHolder, which holds for every view this adapter inflated.
			holder = (SearchHolder) convertView.getTag();
		}
		holder.nameView.setText(bean.realName);
		holder.lpnoView.setText(bean.lpno);
		// Bound again on every call so a recycled row reports the ids of the bean it now shows.
		holder.button.setOnClickListener(new UserClickListener(this, bean));
		
		return convertView;
	}
}
