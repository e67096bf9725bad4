/*
 * Lists insurance companies for OnlineInsureActivity. The activity hands in each response list
 * through clear and setCorps, and getView draws each row's name and remotely loaded icon with the
 * activity's image options.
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
import com.tordalia.app.bean.InsureCorpListBean;
import com.tordalia.app.bean.InsureCorpListBean.Insure;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class InsureCorpAdapter extends BaseAdapter {
	private ArrayList<Insure> corps  = new ArrayList<InsureCorpListBean.Insure>();

	final OnlineInsureActivity activity;
	
	InsureCorpAdapter(OnlineInsureActivity activity) {
		super();
		this.activity = activity;
	}

	public Insure getCorp(int position) {
		return corps.get(position);
	}

	public void clear() {
		corps.clear();
	}

	/**
	 * Keeps the given list itself rather than a copy, so the caller then calls
	 * notifyDataSetChanged, as OnlineInsureActivity does.
	 */
	public void setCorps(ArrayList<Insure> corps) {
		this.corps = corps;
	}

	@Override
	public int getCount() {
		return corps.size();
	}

	@Override
	public Object getItem(int position) {
		return getCorp(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row view is inflated and given its holder only when there is none to recycle; recycled
		// rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.online_insure_item, null);
			InsureCorpViewHolder holder = new InsureCorpViewHolder(activity);
			holder.icon = (ImageView) convertView.findViewById(R.id.insure_item_icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}
		InsureCorpViewHolder holder = (InsureCorpViewHolder) convertView.getTag();
		Insure corp = getCorp(position);
		// The icon URL is the database's image base joined to the company's icon path; for
		// example, base img/ and icon a.png give img/a.png.
		ImageLoader.getInstance().displayImage(MyApplication.getDatabase().imageBaseUrl + corp.insureIcon, holder.icon, activity.options);

		holder.name.setText(corp.name);
		return convertView;
	}
}
