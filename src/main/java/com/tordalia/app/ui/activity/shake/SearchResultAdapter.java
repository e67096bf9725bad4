/*
 * Lists server search results in the vehicle input's dropdown, showing only each vehicle's plate.
 */
package com.tordalia.app.ui.activity.shake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.searchVehicle4CheXingZhe;

import java.util.List;

class SearchResultAdapter extends
    ArrayAdapter<searchVehicle4CheXingZhe.SearchRes> {
  final ShakeNaviActivity activity;

  public SearchResultAdapter(ShakeNaviActivity activity, Context context,
      int textViewResourceId, List objects) {
    super(context, textViewResourceId, objects);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchResultViewHolder holder;
    // Rows are reused. A view is inflated, with its holder stored as the tag, only when
    // convertView is null. Otherwise the holder is read back from the tag, which avoids a
    // findViewById on every bind.
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.gigoo_vehicle_select_item, null);
      holder = new SearchResultViewHolder(this);
      holder.lpnoText = (TextView) convertView.findViewById(R.id.vehicle_lpno);
      convertView.setTag(holder);
    } else {
      holder = (SearchResultViewHolder) convertView.getTag();
    }

    // Only the plate is bound; SearchResultItemListener uses the item's other fields once it is
    // picked.
    searchVehicle4CheXingZhe.SearchRes item = getItem(position);
    holder.lpnoText.setText(item.lpno);
    return convertView;
  }

}
