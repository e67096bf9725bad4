/*
 * List adapter for the rental car list, backed by an item list that callers reach through
 * getItems. Rows are inflated once and keep their child views in a holder stored as the view tag,
 * so recycled rows skip repeated lookups. Thumbnails load through the shared image loader, which
 * shows a placeholder while loading or for an empty URL and caches images in memory and on disk.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class RentCarListAdapter extends BaseAdapter {
	final RentCarActivity activity;
	/**
	 * getItems returns this same list, so items added there are what getCount and getView see.
	 */
	private ArrayList<RentCarItem> items = new ArrayList<RentCarItem>();
	private LayoutInflater inflater;
	final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.rent_car_placeholder)
			.showImageForEmptyUri(R.drawable.rent_car_placeholder).cacheInMemory().cacheOnDisc().build();

	RentCarListAdapter(RentCarActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	final ArrayList<RentCarItem> getItems() {
		return items;
	}

	public RentCarItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow list order rather than the car.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		RentCarViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so the layout params from the row's root are not applied
			// against the list.
			view = inflater.inflate(R.layout.rent_car_item, null);
			holder = new RentCarViewHolder(activity);
			holder.thumbnail = (ImageView) view
					.findViewById(R.id.rent_car_thumbnail);
			holder.titleView = (TextView) view.findViewById(R.id.rent_car_title);
			holder.rateView = (TextView) view.findViewById(R.id.rent_car_rate);
			holder.brandView = (TextView) view.findViewById(R.id.rent_car_brand);
			holder.gearboxView = (TextView) view
					.findViewById(R.id.rent_car_gearbox);
			holder.seatsView = (TextView) view.findViewById(R.id.rent_car_seats);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RentCarViewHolder) view.getTag();
		}
		// Every field is rebound on each call, including for recycled rows, so no data from a
		// previous row remains.
		RentCarItem item = getItemAt(position);
		ImageLoader.getInstance().displayImage(item.imageUrl, holder.thumbnail,
				imageOptions);
		holder.titleView.setText(item.title);
		// The rate text is the rate prefix string, then the raw rate, then the unit string.
		holder.rateView.setText(activity.getString(R.string.rent_car_rate)
				+ item.rate + activity.getString(R.string.rent_car_rate_unit));
		holder.brandView.setText(item.brand);
		holder.gearboxView.setText(item.gearbox);
		holder.seatsView.setText(item.seats);
		return view;
	}
}
