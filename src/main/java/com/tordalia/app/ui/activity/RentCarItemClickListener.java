/*
 * Row click handler that fetches the tapped rental car from the adapter by position and opens the
 * detail screen with its title and recUid as extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RentCarItemClickListener implements OnItemClickListener {
	RentCarActivity activity;

	RentCarItemClickListener(RentCarActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RentCarItem item = activity.adapter.getItemAt(position);
		Intent intent = new Intent(activity, RentCarDetailActivity.class);
		intent.putExtra("title", item.title);
		intent.putExtra("recUid", item.recUid);
		activity.startActivity(intent);
	}
}
