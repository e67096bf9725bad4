/*
 * Adapts the vehicle style list of a VehicleStyleDialog for its list view, one text row per style
 * showing its name. Count and lookups read dialog.items directly, so changes to that list appear
 * only after notifyDataSetChanged.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;

class VehicleStyleAdapter extends BaseAdapter {
    final VehicleStyleDialog dialog;
    private LayoutInflater inflater;
    
    public VehicleStyleAdapter(VehicleStyleDialog dialog) {
	this.dialog = dialog;
	this.inflater = LayoutInflater.from(dialog.context);
    }
    
    public VehicleStyleItem getVehicleStyle(int position) {
	return dialog.items.get(position);
    }

    @Override
    public int getCount() {
	return dialog.items.size();
    }

    @Override
    public Object getItem(int position) {
	return getVehicleStyle(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// A newly inflated row stores its TextView as the tag; recycled rows take it back from there
	// instead of searching the view tree.
	TextView tv = null;
	if (convertView == null) {
	    convertView = inflater.inflate(R.layout.item_dialog_list, null);
	    tv = (TextView) convertView.findViewById(R.id.textView_dialogItem);
	    convertView.setTag(tv);
	} else {
	    tv = (TextView) convertView.getTag();
	}

	tv.setText(getVehicleStyle(position).styleName);

	return convertView;
    }
}
