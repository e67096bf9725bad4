/*
 * Lists POI search results, one row per OrgItem, with a 1-based index, name, category,
 * description, labeled address, labeled phone, photo and an optional badge. Each bind attaches new
 * map and call listeners holding that row's item. The call listener uses this adapter's activity,
 * callback, dialog and choices fields, so those stay package-private. Rows are reused through a
 * PoiHolder kept as the view's tag.
 */
package com.tordalia.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.info.OrgItem;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionListDialog;
import com.tordalia.app.utils.StringUtils;
import com.image.loader.core.DisplayOptions;
import com.image.loader.core.DisplayOptionsBuilder;
import com.image.loader.core.ImageLoader;
import com.image.loader.core.display.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

public class PoiResultAdapter extends BaseAdapter {

	ArrayList<OrgItem> items = new ArrayList<OrgItem>();

	private LayoutInflater inflater;
	/**
	 * Package-private so the row listeners can start activities and show dialogs from it.
	 */
	Activity activity;
	protected static ImageLoader imageLoader=ImageLoader.getInstance();
	/**
	 * Static and shared: ic_poi_default is shown while loading and on failure, with both memory
	 * and disk caching.
	 */
	protected static DisplayOptions displayOptions = new DisplayOptionsBuilder().showStubImage(R.drawable.ic_poi_default).showImageOnFail(R.drawable.ic_poi_default).cacheInMemory().cacheOnDisc().displayer(new ImageDisplayer(0)).build();

	public PoiResultAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public ArrayList<OrgItem> getItems() {
		return items;
	}
	
	/**
	 * Notified on each call-button tap. It must be set before a tap, because PoiPhoneClickListener
	 * calls it without a null check.
	 */
	OnItemActionListener callback;
	public void setCallback(OnItemActionListener callback) {
		this.callback = callback;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrgItem info = items.get(position);
		PoiHolder holder;
		// Views are looked up only when a row is first inflated. Recycled rows take their holder
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.financial_list_item_for_poi, null);
			holder = new PoiHolder(this);
			holder.indexView = (TextView) convertView.findViewById(R.id.index_no);
			holder.nameView = (TextView) convertView.findViewById(R.id.shopName_textView);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.phoneView = (TextView) convertView.findViewById(R.id.call_textView);
			holder.addressView = (TextView) convertView.findViewById(R.id.address_textView);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_description);
			holder.navigateButton = (TextView) convertView.findViewById(R.id.map_textView);
			holder.callButton = (TextView) convertView.findViewById(R.id.callImg_imageView);
			holder.photo = (ImageView) convertView.findViewById(R.id.logo_imageView);
			holder.badge = (ImageView) convertView.findViewById(R.id.preferential_imageView);
			convertView.setTag(holder);
		} else {
			holder = (PoiHolder) convertView.getTag();
		}
		// position + 1, so the first row shows "1".
		holder.indexView.setText(new StringBuilder(String.valueOf(position+1)).toString());
		holder.nameView.setText(info.name);
		holder.typeView.setText(info.category);
		// phoneView shows the item's desc, and descView, below, shows the phone label plus the
		// phone field.
		holder.phoneView.setText(info.desc);
		holder.addressView.setText(new StringBuilder(activity.getString(R.string.address)).append(info.address).toString());
		holder.descView.setText(new StringBuilder(activity.getString(R.string.phone)).append(info.phone).toString());
		// A new listener on every bind binds the map button to this row's current item, not to
		// whatever the view showed before.
		holder.navigateButton.setOnClickListener(new PoiMapClickListener(this, info));
		// INVISIBLE hides the button but keeps its layout space. The earlier listener stays
		// attached, but the button cannot be tapped while hidden.
		if (StringUtils.isEmpty(info.phone)) {
			holder.callButton.setVisibility(View.INVISIBLE);
		} else {
			holder.callButton.setVisibility(View.VISIBLE);
			holder.callButton.setOnClickListener(new PoiPhoneClickListener(this, info));
		}

		
		imageLoader .displayImage(info.imageUrl, holder.photo, displayOptions);
		
		// badgeCode must not be null. Only the exact string "201" shows the badge; any other value
		// sets it to GONE, which frees its space.
		if (info.badgeCode.equals("201"))
			holder.badge.setVisibility(View.VISIBLE);
		else
			holder.badge.setVisibility(View.GONE);
		return convertView;
	}
	
	/**
	 * Replaced with a new dialog on each multi-number tap.
	 */
	OptionListDialog dialog;
	/**
	 * Refilled by PoiPhoneClickListener on each multi-number tap and handed to the dialog.
	 */
	List<OptionItem> choices = new ArrayList<OptionItem>();
	
}
