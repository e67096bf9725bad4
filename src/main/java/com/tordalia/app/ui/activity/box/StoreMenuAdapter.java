/*
 * Feeds a fixed array of menu tabs to the sliding menu list, drawing each row's icon and title
 * from the tab. BoxItemClickListener maps a tapped position back to its tab through getMenuItem.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;

public class StoreMenuAdapter extends BaseAdapter {

	private Context                context;
	private StoreTab[]                items;

	public StoreMenuAdapter(Context context, StoreTab[] items) {
		// The array is kept as passed, so it is the same MenuConstants array and changes to it
		// show up here.
		this.items = items;
		this.context = context;
	}

	public StoreTab getMenuItem(int position) {
		return items[position];
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View view;
		BoxMenuViewHolder holder;
		// New rows are inflated with a fresh holder; recycled rows reuse the holder in their tag
		// and only get a new icon and title.
		if (arg1 == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.boxmenulistitem, null);
			holder = new BoxMenuViewHolder(this);
			holder.icon = (ImageView) view.findViewById(R.id.btnicon);
			holder.title = (TextView) view.findViewById(R.id.textView1);
			view.setTag(holder);
			
		} else {
			view = arg1;
			holder = (BoxMenuViewHolder) view.getTag();
		}
		StoreTab item = getMenuItem(arg0);
		holder.icon.setImageResource(item.getIconRes());
		holder.title.setText(item.getTitleRes());
		return view;
	}
}
