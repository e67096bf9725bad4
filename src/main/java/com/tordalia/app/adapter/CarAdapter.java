/*
 * Shows cars in a sticky-header list grouped by model year: getHeaderId and getHeaderView both
 * read styleYear, and neighbouring rows with the same id share one header. Each row gives the
 * style name and a price line whose label and value depend on which price fields are filled in.
 * Callers edit the list from getCars directly.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.info.Car;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

import java.util.ArrayList;

public class CarAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	ArrayList<Car> cars = new ArrayList<Car>();
	private LayoutInflater inflater;
	private Context context;

	public CarAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_year, null);
			holder = (TextView) convertView.findViewById(R.id.car_year);
			convertView.setTag(holder);
		} else {
			holder = (TextView) convertView.getTag();
		}
		Car vehicleInfo = getCar(position);
		holder.setText(vehicleInfo.styleYear);
		return convertView;
	}

	public Car getCar(int position) {
		return (Car) this.cars.get(position);
	}

	public ArrayList<Car> getCars() {
		return this.cars;
	}

	@Override
	public long getHeaderId(int position) {
		// Parses styleYear as the header id, so "2014" gives 2014. An unparsable or null year
		// prints a stack trace and yields 0, which puts all such cars into one group.
		Car vehicleInfo = this.getCar(position);
		long value = 0;
		try {
			value = Long.parseLong(vehicleInfo.styleYear);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getCount() {
		return this.cars.size();
	}

	@Override
	public Car getItem(int position) {
		return this.getCar(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarViewHolder holder;
		if (convertView == null) {
			holder = new CarViewHolder(this);
			convertView = inflater.inflate(R.layout.item_car_list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.car_name);
			holder.valueView = (TextView) convertView.findViewById(R.id.car_price);
			holder.labelView = (TextView) convertView.findViewById(R.id.car_price_text);

			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		Car car = getCar(position);
		if (car != null) {
			holder.titleView.setText(car.styleName);
			// An empty recommended price switches to the shop price. The value is the buy_by_shop
			// text when merchantPrice is empty or equals the show_price string. Otherwise it is
			// the price followed by the wan_price suffix, so "12.5" becomes "12.5" plus that
			// suffix.
			if (TextUtils.isEmpty(car.recommendPrice)) {
				holder.labelView.setText(R.string.shop_price);
				holder.valueView.setText((TextUtils.isEmpty(car.merchantPrice) || context.getString(R.string.show_price).equals(car.merchantPrice)) ? context
						.getString(R.string.buy_by_shop) : car.merchantPrice + context.getString(R.string.wan_price));
			} else {
				// When a recommended price is present, the official label is used and
				// merchantPrice is ignored.
				holder.labelView.setText(R.string.official_price);
				holder.valueView.setText(car.recommendPrice + context.getString(R.string.wan_price));
			}
		}

		return convertView;
	}

}
