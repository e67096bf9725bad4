/*
 * Lists accessory companies for RepairActivity using the insurance row layout and ids.
 * RepairActivity feeds each response through clear and setRepairs, and getView draws each name
 * with an icon loaded remotely using the activity's image options.
 */
package com.tordalia.app.ui.activity.box;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.RepairBean;
import com.tordalia.app.bean.RepairBean.Repair;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class RepairAdapter extends BaseAdapter {
	private ArrayList<Repair> repairs  = new ArrayList<RepairBean.Repair>();

	final RepairActivity activity;
	
	RepairAdapter(RepairActivity activity) {
		super();
		this.activity = activity;
	}

	public Repair getRepair(int position) {
		return repairs.get(position);
	}

	public void clear() {
		repairs.clear();
	}

	public void setRepairs(ArrayList<Repair> repairs) {
		// Keeps the given list itself, so the caller calls notifyDataSetChanged afterwards, as
		// RepairActivity does.
		this.repairs = repairs;
	}

	@Override
	public int getCount() {
		return repairs.size();
	}

	@Override
	public Object getItem(int position) {
		return getRepair(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row and attaches a holder only when no row can be recycled; recycled rows
		// bring their holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.online_insure_item, null);
			RepairViewHolder holder = new RepairViewHolder(activity);
			holder.icon = (ImageView) convertView.findViewById(R.id.insure_item_icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}
		RepairViewHolder holder = (RepairViewHolder) convertView.getTag();
		Repair repair = getRepair(position);
		// The image URL is the database image base followed by the repair's icon path; for
		// example, img/ plus b.png gives img/b.png.
		ImageLoader.getInstance().displayImage(MyApplication.getDatabase().imageBaseUrl + repair.icon, holder.icon, activity.options);
		holder.name.setText(repair.name);
		return convertView;
	}
}
