/*
 * Shows second-hand cars two per row. The cars list is the caller's own list: notifyDataSetChanged
 * pairs it into rows, so it must run after that list changes before getCount or getView see the
 * change. getView fills both halves of a reused two-cell layout and hides a cell whose car is
 * null. It attaches Left and RightCarClickListener, so a tap reports that car's recUid to the
 * OnCarClickListener set through setListener. Images load through a static ImageLoader with shared
 * static options.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.SecondHandCarBean.SecondHandCar;
import com.tordalia.app.utils.StringUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecondHandCarAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Pairs rebuilt from cars by notifyDataSetChanged. Index 0 is the left cell and index 1 the
	 * right, which is null for an odd last car.
	 */
	ArrayList<SecondHandCar[]> rows = new ArrayList<SecondHandCar[]>();
	/**
	 * The click listener classes read this field at click time, so setting it later still affects
	 * rows that are already bound.
	 */
	OnCarClickListener listener;
	List<SecondHandCar> cars;
	private Context context;
	
	public SecondHandCarAdapter(Context context, List<SecondHandCar> cars) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.cars = cars;
	}
	
	/**
	 * Parses and re-formats with the same "yyyy-MM-dd" pattern, so text after the date part is
	 * dropped. "" is returned untouched. Unparsable text, and null, come back as given, because
	 * the exception is caught before formatDate is reassigned.
	 */
	public static String formatDate(String time) {
		SimpleDateFormat dateFormat;
		String formatDate = time;
		if (!"".equals(time)) {
			try {
				dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date date;
				date = dateFormat.parse(time);
				formatDate = dateFormat.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return formatDate;
	}
	
	/**
	 * Empties both the caller's car list and the rows but does not notify; call
	 * notifyDataSetChanged afterwards to refresh the list.
	 */
	public void clearItems() {
		cars.clear();
		rows.clear();
	}
	
	public void setListener(OnCarClickListener listener) {
		this.listener = listener;
	}
	
	public SecondHandCar[] getRow(int index) {
		return rows.get(index);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		RightCarHolder holder;
		// A recycled view keeps its previous text, visibility and click listeners until each is
		// overwritten below.
		SecondHandCar[] row = rows.get(position);
		if (view == null) {
			holder = new RightCarHolder(this);

			view = inflater.inflate(R.layout.item_car2, null);
			
			holder.leftLayout = (RelativeLayout) view.findViewById(R.id.llayout);
			holder.leftImage = (ImageView) view.findViewById(R.id.limage);
			holder.leftName = (TextView) view.findViewById(R.id.lcar_namte);
			holder.leftPrice = (TextView) view.findViewById(R.id.lcar_price);
			holder.leftPublishTime = (TextView) view.findViewById(R.id.lpublisher_time);
			holder.leftAge = (TextView) view.findViewById(R.id.lage);
			holder.leftDistance = (TextView) view.findViewById(R.id.ldistance);

			holder.rightLayout = (RelativeLayout) view.findViewById(R.id.rlayout);
			holder.rightImage = (ImageView) view.findViewById(R.id.rimage);
			holder.rightName = (TextView) view.findViewById(R.id.rcar_namte);
			holder.rightPrice = (TextView) view.findViewById(R.id.rcar_price);
			holder.rightPublishTime = (TextView) view.findViewById(R.id.rpublisher_time);
			holder.rightAge = (TextView) view.findViewById(R.id.rage);
			holder.rightDistance = (TextView) view.findViewById(R.id.rdistance);
			
			view.setTag(holder);
		}
		
		else {
			holder = (RightCarHolder) view.getTag();
		}
		
		// A missing right car hides its cell with INVISIBLE, so the cell keeps its space in the
		// layout.
		if (row[1] != null) {
			holder.rightLayout.setVisibility(View.VISIBLE);
			// An empty name or price falls back to placeholder strings; a non-empty price gets the
			// unit string appended.
			holder.rightName.setText(StringUtils2.isEmpty(row[1].productName)?context.getString(R.string.second_hand_car_name0) : row[1].productName);
			holder.rightPrice.setText(StringUtils2.isEmpty(row[1].price) ? context.getString(R.string.second_hand_car_price0)
					: row[1].price + context.getString(R.string.car_in_the_county_unit));
			holder.rightPublishTime.setText(formatDate(row[1].publishTime));
			holder.rightAge.setText(row[1].age+context.getString(R.string.second_hand_age_unit));
			holder.rightDistance.setText(row[1].distanceRun+context.getString(R.string.second_hand_distance_unit));
			// A new listener is created on each bind and captures this row, so a recycled view
			// reports the cars it currently shows.
			holder.rightLayout.setOnClickListener(new RightCarClickListener(this, row));
			imageLoader.displayImage(row[1].picUrl, holder.rightImage, displayOptions);
		}
		else {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}
		
		if (row[0] != null) {
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.leftName.setText(StringUtils2.isEmpty(row[0].productName)?context.getString(R.string.second_hand_car_name0) : row[0].productName);
			holder.leftName.setTextColor(Color.parseColor("#3a3a3a"));
			holder.leftPrice.setText(StringUtils2.isEmpty(row[0].price) ? context.getString(R.string.second_hand_car_price0)
					: row[0].price + context.getString(R.string.car_in_the_county_unit));
			holder.leftPublishTime.setText(formatDate(row[0].publishTime));
			holder.leftAge.setText(row[0].age+context.getString(R.string.second_hand_age_unit));
			holder.leftDistance.setText(row[0].distanceRun+context.getString(R.string.second_hand_distance_unit));
			holder.leftLayout.setOnClickListener(new LeftCarClickListener(this, row));
			imageLoader.displayImage(row[0].picUrl, holder.leftImage, displayOptions);
		}
		else {
			holder.leftLayout.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		rows.clear();
		// Ceiling of size / 2: 5 cars give 3 rows, [0,1], [2,3] and [4,null].
		int count = cars.size()%2 == 0 ? cars.size()/2 : cars.size()/2+1;
		for (int i = 0; i < count; i++) {
			SecondHandCar[] row = new SecondHandCar[2];
			row[0] = cars.get(2*i);
			// Guards the odd last car, which leaves row[1] null.
			if (2*i+1 < cars.size()) {
				row[1] = cars.get(2*i+1);
			}
			rows.add(row);
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Static, so all instances share it. The options set no stub image, and
	 * RoundedBitmapDisplayer(0) draws with a corner radius of 0.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.cacheInMemory()
	.cacheOnDisc()
	.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
	.build();

}
