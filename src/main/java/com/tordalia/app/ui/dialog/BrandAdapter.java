/*
 * Adapts the brand list held by the owning BrandDialog for a list view, one text row per brand
 * showing its name. It keeps no copy of the data: every count and lookup reads dialog.brands
 * directly, so the dialog must call notifyDataSetChanged after changing that list.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.BrandBean.BrandInfo;

class BrandAdapter extends BaseAdapter {
    final BrandDialog dialog;
    private LayoutInflater inflater;
    
    public BrandAdapter(BrandDialog dialog) {
	this.dialog = dialog;
	this.inflater = LayoutInflater.from(dialog.context);
    }

    public BrandInfo getBrand(int position) {
	return dialog.brands.get(position);
    }

    @Override
    public int getCount() {
	return dialog.brands.size();
    }

    @Override
    public Object getItem(int position) {
	return getBrand(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// Rows are recycled: a newly inflated row keeps its TextView as the tag, so reused rows get it
	// back without another findViewById.
	TextView tv = null;
	if (convertView == null) {
	    convertView = inflater.inflate(R.layout.item_dialog_list, null);
	    tv = (TextView) convertView.findViewById(R.id.textView_dialogItem);
	    convertView.setTag(tv);
	} else {
	    tv = (TextView) convertView.getTag();
	}
	tv.setText(getBrand(position).name);
	return convertView;
    }
}
