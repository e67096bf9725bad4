/*
 * Opens the picture viewer when a picture item is tapped, passing the URL array built from the
 * activity's album and the tapped position. If that array is null or empty, it shows a toast
 * instead.
 */
package com.tordalia.client.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tordalia.app.R;

class CarFriendPictureItemClickListener implements AdapterView.OnItemClickListener {
	final CarFriendInfoActivity activity;

	CarFriendPictureItemClickListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent();
		it.setClass(activity.getApplicationContext(), ShowIconPicturesActivity.class);
		String[] iconUrls = activity.toUrlArray(activity.album);
		if (null != iconUrls && iconUrls.length > 0) {
			it.putExtra("show_pictures", iconUrls);
			// The tapped adapter position is passed as the viewer's starting index.
			it.putExtra("show_position", position);
			activity.startActivity(it);
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.cf_no_more_pictures_tip, Toast.LENGTH_SHORT).show();
		}
	}

}
