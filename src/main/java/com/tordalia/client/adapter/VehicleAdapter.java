/*
 * Adapts a list of Card.Vehicle entries to a list view, using the platform's two-line row layout
 * and reusing the rows the list hands back. The list is kept as given and not copied, so a change
 * to it shows only after the adapter is told its data changed.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.client.iqprovider.Card;

import java.util.List;

/**
 * A friend's vehicles from the card: plate, then brand and model.
 */
public class VehicleAdapter extends BaseAdapter {
	private final List<Card.Vehicle> vehicles;
	private final Context context;

	public VehicleAdapter(List<Card.Vehicle> vehicles, Context context) {
		this.vehicles = vehicles;
		this.context = context;
	}

	@Override
	public int getCount() {
		return vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id names a row only until the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the layout, so only its two texts are reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Card.Vehicle vehicle = vehicles.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(vehicle.getLpno());
		((TextView) convertView.findViewById(android.R.id.text2))
				.setText(vehicle.getBrandName() + " " + vehicle.getProductName());
		return convertView;
	}
}
