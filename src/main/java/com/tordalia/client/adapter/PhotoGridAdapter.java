/*
 * Shows a card's album as square CENTER_CROP cells loaded through the shared ImageLoader;
 * setPhotos replaces the album and redraws. Positions past the photos, which only a subclass's
 * larger count produces, show the camera picture and have null as their item.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tordalia.app.R;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.oxygen.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Album thumbnails of a card, as square cells; a null album shows none.
 */
public class PhotoGridAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Package-visible and may be null; getPhotoCount is the null-safe count that the other methods
	 * check before reading it.
	 */
	ArrayList<Card.Photo> photos;
	private final DisplayImageOptions options = ImageOptions.create(R.drawable.default_img_fail, R.drawable.default_img_fail);

	public PhotoGridAdapter(ArrayList<Card.Photo> photos, Context context) {
		this.photos = photos;
		this.context = context;
	}

	public void setPhotos(ArrayList<Card.Photo> photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

	int getPhotoCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public int getCount() {
		return getPhotoCount();
	}

	@Override
	public Object getItem(int position) {
		return position < getPhotoCount() ? photos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 72dp square image cells.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(context);
			// The size is truncated, not rounded: 72 dp at density 1.5 gives 108 px.
			int size = (int) (72 * context.getResources().getDisplayMetrics().density);
			cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		if (position < getPhotoCount()) {
			ImageLoader.getInstance().displayImage(photos.get(position).thumbnail, cell, options);
		} else {
			// Cancelling any load still pending for this recycled cell stops a late photo from
			// replacing the camera picture.
			ImageLoader.getInstance().cancelDisplayTask(cell);
			cell.setImageResource(R.drawable.photo_camera);
		}
		return cell;
	}
}
