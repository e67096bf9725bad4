/*
 * Lists vehicle search results. Each row gives a name, an online status caption with a matching
 * colour and indicator visibility, the vehicle colour and a picture. Status captions come from the
 * gps_status string array, loaded once in the constructor. Picture URLs join the database's
 * xmppServiceUrl with the item's picture path. Callers fill the list from getResults and empty it
 * with clearResults.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.SearchVehicleListBean;
import com.tordalia.app.bean.SearchVehicleListBean.SearchRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchVehicleAdapter extends BaseAdapter {
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_tuan)
			.showImageForEmptyUri(R.drawable.default_tuan).cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();

	private LayoutInflater inflater;
	/**
	 * Indexed by online status plus one, so status -1 reads entry 0 and status 2 reads entry 3.
	 */
	private String[] statusTexts;
	private List<SearchVehicleListBean.SearchRes> results = new ArrayList<SearchVehicleListBean.SearchRes>();

	public SearchVehicleAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		statusTexts = context.getResources().getStringArray(R.array.gps_status);
	}

	public SearchRes getResult(int position) {
		return results.get(position);
	}

	public List<SearchRes> getResults() {
		return results;
	}

	/**
	 * Clears in place, and the list redraws after notifyDataSetChanged is called.
	 */
	public void clearResults() {
		this.results.clear();
	}

	@Override
	public int getCount() {
		return this.results.size();
	}

	@Override
	public Object getItem(int position) {
		return getResult(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchVehicleListBean.SearchRes item = getResult(position);

		SearchVehicleViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_vehicle_list, null);
			holder = new SearchVehicleViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.vehicle_list_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.vehicle_list_status);
			holder.statusTextView = (TextView) convertView.findViewById(R.id.vehicle_status_text);
			holder.colorView = (TextView) convertView.findViewById(R.id.vehicle_list_color);
			holder.imageView = (ImageView) convertView.findViewById(R.id.vehicle_list_head);

			convertView.setTag(holder);
		} else {
			holder = (SearchVehicleViewHolder) convertView.getTag();
		}
		// An idName equal to the empty string falls back to the plate field lpno.
		if (!"".equals(item.idName)) {
			holder.nameView.setText(item.idName);
		} else {
			holder.nameView.setText(item.lpno);
		}
		// Statuses of 3 or more skip this step, leaving whatever caption the recycled row had.
		if (item.onlineStatus < 3) {
			holder.statusTextView.setText(statusTexts[item.onlineStatus + 1]);
		}
		// Status -1 hides the indicator view and uses one text colour. Any other status shows the
		// indicator and uses the other colour.
		if (item.onlineStatus == -1) {
			holder.statusView.setVisibility(View.GONE);
			holder.statusTextView.setTextColor(Color.parseColor("#ecde03"));
		} else {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.statusTextView.setTextColor(Color.parseColor("#145b7d"));
		}
		holder.colorView.setText(item.color);
		// The base URL and picture path are joined with no separator added, so picture must fit
		// directly after the base.
		imageLoader.displayImage(MyApplication.getDatabase().xmppServiceUrl + item.picture, holder.imageView, displayOptions);

		return convertView;
	}

}
