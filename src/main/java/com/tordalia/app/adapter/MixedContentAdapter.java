/*
 * Drives a sticky-header list whose rows come in three kinds chosen by ListRow.type: a main photo
 * above a grid of thumbnails, a table of specification values, or a title and value pair. getView
 * tells a recycled view's kind by its root id and reuses only views of the matching kind. The
 * inflater and image options are package-visible because PhotoGridAdapter and
 * GridItemClickListener, created for each photo row, read them from this adapter.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 多类型车系列表选项
 * 
 */

@SuppressWarnings("rawtypes")
public class MixedContentAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	LayoutInflater inflater;
	private ArrayList<ListRow> rows = new ArrayList<ListRow>();
	DisplayImageOptions options;

	public MixedContentAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.toukuicache).showImageForEmptyUri(R.drawable.toukuicache).cacheInMemory().cacheOnDisc().build();

	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_year, null);
			holder = (TextView) convertView.findViewById(R.id.car_year);
			convertView.setTag(holder);
		} else {
			holder = (TextView) convertView.getTag();
		}
		ListRow vehicleInfo = getRow(position);
		holder.setText(vehicleInfo.text);
		return convertView;
	}

	public ListRow getRow(int position) {
		return rows.get(position);
	}

	public ArrayList<ListRow> getRows() {
		return this.rows;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the row type, so consecutive rows of the same kind share one header,
		// whose text is the row's text field.
		ListRow vehicleInfo = getRow(position);
		return vehicleInfo.type;

	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returning false for every position leaves list rows unclickable. Taps inside a photo row are
	 * handled by that row's grid listeners.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListRow row = getRow(position);

		if (row.type == 0) {
			// photo
			if (convertView == null || (convertView != null && convertView.getId() != R.id.car_series_photo_view)) {
				// A new photo view is built only when nothing is recycled or the recycled root has
				// a different id. This relies on the item_car_series_photo root carrying the
				// car_series_photo_view id.
				convertView = inflater.inflate(R.layout.item_car_series_photo, null);

				ImageView imageView = (ImageView) convertView.findViewById(R.id.main_photo);

				GridView gridView = (GridView) convertView.findViewById(R.id.detail_photo);
				PhotoGridAdapter photoAdapter = new PhotoGridAdapter(this, row.photos);
				gridView.setAdapter(photoAdapter);
				// 每行 5 张图片
				int total = row.photos.size() % 5 == 0 ? row.photos.size() / 5 : row.photos.size() / 5 + 1;
				// Grid height is the row count times the photo height plus padding, in pixels,
				// with the row count rounded up. For example, 7 photos give 7 / 5 + 1 = 2 rows and
				// 10 photos give 2. The product is truncated to int.
				float itemTotalHeight = total *
						(MyApplication.appContext.getResources().getDimension(R.dimen.grid_item_photo_height) +
						 MyApplication.appContext.getResources().getDimension(R.dimen.grid_item_photo_top_bottom_padding));
				gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) itemTotalHeight));

				gridView.setOnItemClickListener(new GridItemClickListener(this, photoAdapter, imageView));
				gridView.setOnItemLongClickListener(new GridItemLongClickListener(this, photoAdapter));

				// The first photo fills the main image, so a photo row needs at least one photo.
				GridPhoto photo = row.photos.get(0);
				ImageLoader.getInstance().displayImage(photo.url, imageView, options);
			}
		} else if (row.type == 1) {
			// table
			if (convertView == null || (convertView != null && convertView.getId() != R.id.car_series_form_view)) {
				// Every table cell reads from row.info, so a table row needs a non-null info.
				convertView = inflater.inflate(R.layout.item_car_series_form, null);

				((TextView) convertView.findViewById(R.id.value_emission)).setText(row.info.emission);
				((TextView) convertView.findViewById(R.id.value_type)).setText(row.info.type);
				((TextView) convertView.findViewById(R.id.value_size)).setText(row.info.size);
				((TextView) convertView.findViewById(R.id.value_len)).setText(row.info.length);
				((TextView) convertView.findViewById(R.id.value_wid)).setText(row.info.width);
				((TextView) convertView.findViewById(R.id.value_height)).setText(row.info.height);
				((TextView) convertView.findViewById(R.id.value_weight)).setText(row.info.weight);

				((TextView) convertView.findViewById(R.id.value_longwith)).setText(row.info.longWith);
				((TextView) convertView.findViewById(R.id.value_mix_ratio)).setText(row.info.mixRatio);
			}
		} else {
			// text
			TextRowViewHolder holder;
			// Only a view with the text root id is known to carry a TextRowViewHolder tag, so any
			// other recycled view is replaced.
			if (convertView != null && convertView.getId() == R.id.car_series_text_view) {
				holder = (TextRowViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_car_series_text, null);
				holder = new TextRowViewHolder(this);

				holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
				holder.valueView = (TextView) convertView.findViewById(R.id.value);
				convertView.setTag(holder);
			}

			holder.titleView.setText(row.title);
			holder.valueView.setText(row.subtitle);
		}

		return convertView;
	}
}
