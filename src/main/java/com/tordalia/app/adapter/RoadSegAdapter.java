/*
 * Lists driving segments. Each row shows start and end times as HH:mm, the start and end places,
 * the mileage, and the gap until the next segment starts. Callers fill the public items list or
 * replace it through setItems, which, unlike clearItems, does not call notifyDataSetChanged.
 * splitLocations shortens the end address by removing the part it shares with the start. The cut
 * is made at a province, city, district or county marker taken from string resources.
 */
package com.tordalia.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.RoadSegItem;
import com.tordalia.app.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RoadSegAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	
	public RoadSegAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Public and replaceable through setItems; getCount and getView read it directly, so it must
	 * not be null.
	 */
	public ArrayList<RoadSegItem> items = new ArrayList<RoadSegItem>();
	
	@SuppressLint("SimpleDateFormat")
	private String formatTime(String time) {
		SimpleDateFormat birthFormat;
		String formatBirth = null;
		try {
			birthFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date birth;
			birth = birthFormat.parse(time);
			birthFormat = new SimpleDateFormat("HH:mm");
			formatBirth = birthFormat.format(birth);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatBirth;
	}
	
	public RoadSegItem getSegment(int position) {
		return items.get(position);
	}
	
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	public void setItems(ArrayList<RoadSegItem> segments) {
		items = segments;
	}
	
	/**
	 * Returns {start, end} unchanged when either is empty. Otherwise result[0] is start without
	 * its first two characters when it begins with the driving_north string. result[1] is end with
	 * the shared leading part removed.
	 */
	public String[] splitLocations(String start, String end) {
		String[] result = new String[] {start, end};
		
		if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
			result = new String[2];
			
			String header = context.getString(R.string.driving_north);
			
			if (start.startsWith(header)) {
				result[0] = start.substring(2);
			}
			
			else {
				result[0] = start;
			}
			
			// Find the common prefix 
			
			int count = Math.min(start.length(), end.length());
			
			int p = 0;
			if (!start.equals(end)) {
				// p stops at the first index where the strings differ, comparing at most count - 1
				// characters. Example: "ABCX" and "ABDY" give count 4 and p 2, so the shared part
				// is "AB".
				for (p = 0; p < (count - 1); p++) {
					String s = start.substring(p, p+1);
					String e = end.substring(p, p+1);
				
					if (!s.equals(e)) {
						break;
					}
				}
				
				// no differing character within the compared range: no prefix is taken
				if (p >= count - 1) {
					p = 0;
				}
			}
			
			else {
				// Identical strings keep all but their last character as the shared part.
				p = count - 1;
			}
						
			// start now holds only the shared part. Any marker index found in it is also a valid
			// index into end, because both strings begin with it.
			start = start.substring(0, p);
			
			int pos1 = start.indexOf(context.getString(R.string.driving_province));
			int pos2 = start.indexOf(context.getString(R.string.driving_city));
			
			int pos3 = start.indexOf(context.getString(R.string.driving_district));
			
			// A district marker takes priority; the county marker is searched only when no
			// district marker is found.
			if (pos3 == -1) {
				pos3 = start.indexOf(context.getString(R.string.driving_county));
			}
			
			else {
				pos3 = start.indexOf(context.getString(R.string.driving_district));
			}
			
			if (pos3 != -1 
				&& pos3 <= start.length() -1) {
				// end is kept from just after the marker's first character, so a marker at index 3
				// keeps end from index 4.
				result[1] = end.substring(pos3 + 1);
			}
			
			else if (pos2 != -1
				&& pos2 <= start.length() - 1) {
					result[1] = end.substring(pos2 + 1);
			}
			
			else if (pos1 != -1 
				&& pos1 <= start.length() - 1) {
					result[1] = end.substring(pos1 + 1);
			}
			
			else if (start.length() == 2) {
				result[1] = end.substring(2);
			}
			
			else {
				// Otherwise end is shown in full.
				result[1] = end;
			}
		}
		
		return result;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getSegment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		RoadSegHolder holder;
				
		if (view == null) {
			view = inflater.inflate(R.layout.item_road_segment2, null);
			holder = new RoadSegHolder(this);
			
			holder.startTime = (TextView)view.findViewById(R.id.start_time);
			holder.startPlace = (TextView)view.findViewById(R.id.start_place);
			
			holder.endTime = (TextView)view.findViewById(R.id.end_time);
			holder.endPlace = (TextView)view.findViewById(R.id.end_place);
			
			holder.mileage = (TextView)view.findViewById(R.id.mileage);
			holder.duration = (TextView)view.findViewById(R.id.duration);
			
			view.setTag(holder);
		}
		
		else {
			holder = (RoadSegHolder) view.getTag();
		}
		
		RoadSegItem segment = getSegment(position);
		
		String[] locations = splitLocations(segment.startLocation, segment.endLocation);
		
		holder.startTime.setText(formatTime(segment.startTime));
		holder.startPlace.setText(locations[0]);
		
		holder.endTime.setText(formatTime(segment.endTime));
		holder.endPlace.setText(locations[1]);
		
		// mileAge is shown as-is with a "Km" suffix.
		holder.mileage.setText(segment.mileAge + "Km");
		
		// Every row but the last passes the next segment's start time and this segment's end time
		// to AppUtils.formatDuration. The last row has no following segment, so its duration line
		// is blank.
		if (position < getCount() - 1) {
			RoadSegItem next = getSegment(position + 1);
			String time = AppUtils.formatDuration(next.startTime, segment.endTime);
			holder.duration.setText(context.getString(R.string.driving_duration_total) + time);
		}
		
		else {
			holder.duration.setText("");
		}
		
		return view;
	}

}
