/*
 * ArrayAdapter of service types that marks one row as chosen. The row whose position equals
 * selectedPosition shows its check mark, and every other row hides it with GONE.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleServiceTypeListBean.ServiceType;

import java.util.List;

public class ServiceTypeAdapter extends ArrayAdapter<ServiceType> {
	private LayoutInflater inflater;
	/**
	 * Defaults to 0, so the first row is marked until setSelectedPosition is called; a position
	 * outside the list marks no row.
	 */
	private int selectedPosition;
	
	/**
	 * Does not redraw anything itself; call notifyDataSetChanged so visible rows update their
	 * check marks.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	public ServiceTypeAdapter(Context context, int resource, List<ServiceType> objects) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ServiceTypeHolder holder;
		
		if (view == null) {
			view = inflater.inflate(R.layout.item_service_type, null);
			holder = new ServiceTypeHolder(this);
			holder.name = (TextView)view.findViewById(R.id.serviceTypeName);
			holder.checkMark = (TextView)view.findViewById(R.id.checkMark);
			view.setTag(holder);
		}
		else {
			holder = (ServiceTypeHolder)view.getTag();
		}
		
		ServiceType type = getItem(position);
		
		holder.name.setText(type.serviceTypeName);
		
		if (position == selectedPosition) {
			holder.checkMark.setVisibility(View.VISIBLE);
		}
		else {
			holder.checkMark.setVisibility(View.GONE);
		}
		
		return view;
	}

}
