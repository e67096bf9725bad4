/*
 * Renders MaintainGuideItem rows from item_maintain_choice and caches the three child views in a
 * ChoiceViewHolder stored as the row's tag, so recycled rows skip findViewById. Each item's
 * position field picks the row style and is shown as the count text, and its url is shown as the
 * name.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.activity.MaintainGuideItem;

import java.util.List;

public class ChoiceListAdapter extends ArrayAdapter<MaintainGuideItem> {

	private Context context;

	protected LayoutInflater inflater;
	private List<MaintainGuideItem> items;
	String label = "";

	public ChoiceListAdapter(Context context, List<MaintainGuideItem> items) {
		super(context,  R.layout.item_maintain_choice, items);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder holder;
		MaintainGuideItem task = items.get(position);
		if (convertView == null) {
			holder = new ChoiceViewHolder(this);
			// Inflated without a parent, so layout parameters declared on the layout's root
			// element are not applied.
			convertView = inflater.inflate(R.layout.item_maintain_choice, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			holder.nameView = (TextView) convertView.findViewById(R.id.text_propaganda);
			holder.countView = (TextView) convertView.findViewById(R.id.point);
			convertView.setTag(holder);
		} else
			holder = (ChoiceViewHolder) convertView.getTag();
		// 设置各子项的背景

		LinearLayout LL = new LinearLayout(context);
		LL.setPadding(0, 8, 0, 8);
		RelativeLayout.LayoutParams RLP;
		RLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

		RLP.setMargins(0, 0, 8, 0);

		// An item whose position field is 1 gets the full background with 18/10 top and bottom
		// padding, and every other item gets the cell background with 8/8. Both branches set the
		// padding, so a recycled row never keeps the other style's values.
		if (task.position == 1) {
			holder.container.setBackgroundResource(R.drawable.infomation_list_backall);
			holder.container.setPadding(0, 18, 0, 10);
		} else {
			holder.container.setBackgroundResource(R.drawable.infomation_list_cellback);
			holder.container.setPadding(0, 8, 0, 8);
		}
		holder.container.setLayoutParams(RLP);

		// Appending an empty string turns the number into text, so setText shows it as characters
		// and does not look it up as a resource id.
		holder.countView.setText(task.position+"");
		holder.nameView.setText(task.url);

		return convertView;
	}
}
