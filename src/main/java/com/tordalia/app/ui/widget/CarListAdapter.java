/*
 * Feeds the action bar's car popup from OFActionBar's shared cars list, so that list and this
 * adapter must change together. Each row is built in code as an image above a text line. The
 * selected mark follows getSelectedCarIndex, which is why CarItemClickListener calls
 * notifyDataSetChanged after it changes the current car.
 */
package com.tordalia.app.ui.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerio.zhenhuibao.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

/**
 * The action bar's car list: each car's picture over its plate, the current car marked selected.
 */
class CarListAdapter extends BaseAdapter {

	private final OFActionBar actionBar;

	CarListAdapter(OFActionBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public int getCount() {
		return actionBar.cars.size();
	}

	@Override
	public Object getItem(int position) {
		return actionBar.cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is always one built below, so the cast holds and so do the child
		// positions 0 (image) and 1 (plate text).
		LinearLayout item = (LinearLayout) convertView;
		if (item == null) {
			int size = (int) actionBar.getResources().getDimension(R.dimen.car_list_selected_img_w_h);
			item = new LinearLayout(actionBar.context);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER_HORIZONTAL);
			item.addView(new ImageView(actionBar.context), new LinearLayout.LayoutParams(size, size));
			item.addView(new TextView(actionBar.context));
		}
		CarInfo car = actionBar.cars.get(position);
		// The car's picture path is relative and is joined to the database's fileServerUrl before
		// loading.
		ImageLoader.getInstance().displayImage(MyApplication.getDatabase().fileServerUrl + car.picture, (ImageView) item.getChildAt(0),
				actionBar.displayOptions);
		((TextView) item.getChildAt(1)).setText(car.getLpnoName());
		item.setSelected(position == actionBar.getSelectedCarIndex());
		return item;
	}
}
