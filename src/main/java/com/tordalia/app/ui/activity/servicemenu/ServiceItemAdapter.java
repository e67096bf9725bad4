/*
 * Draws every MessageTypes constant as a row. The two header positions use a header layout, and
 * the rest use an item layout with icon, title, badge and pin toggle. Edit mode swaps the badge
 * for the toggle, and each toggle writes its row's on or off state back into the constant through
 * ServiceToggleListener.
 */
package com.tordalia.app.ui.activity.servicemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tordalia.app.R;

/**
 * Message type list; positions 0 and 9 are section headers.
 */
public class ServiceItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private  boolean       editMode    = false;

	public ServiceItemAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The values() order fixes the row order, which is what lines the header positions up with the
	 * HeaderView constants.
	 */
	private MessageTypes[] items =MessageTypes.values();

	public MessageTypes getServiceItem(int position) {
		return items[position];
	}

	/**
	 * Takes effect when getView next draws the rows.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return getServiceItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return (position == 0 || 9 == position) ? false : true;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view and holder are built on every call instead of recycling convertView, so a
		// header row is never reused as an item row.
		ServiceItemHolder holder = new ServiceItemHolder(this);
		if ( position == 0) {
			convertView = inflater.inflate(R.layout.messageheader_listitem, null);
			holder.headerText = (TextView) convertView.findViewById(R.id.type_item_group_id);
		} else if (9 == position) {
			convertView = inflater.inflate(R.layout.messageheader_listitem, null);
			holder.headerText = (TextView) convertView.findViewById(R.id.type_item_group_id);
		} else {
			convertView = inflater.inflate(R.layout.messagetypeitem, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.badge = (Button) convertView.findViewById(R.id.badge);
			holder.badgeContainer= convertView.findViewById(R.id.badge_container);
			holder.toggle = (ToggleButton) convertView.findViewById(R.id.pinned_toggle);
			holder.toggle.setOnCheckedChangeListener(new ServiceToggleListener(this));
			
		}
		convertView.setTag(holder);

		if ( position == 0) {
			holder.headerText.setText(R.string.service_header_car);
			isEnabled(position);
		} else if ( 9 == position) {
			holder.headerText.setText(R.string.service_header_service);
			isEnabled(position);
		} else {
			MessageTypes item = getServiceItem(position);
			if (editMode) {
				holder.badgeContainer.setVisibility(View.GONE);
				holder.toggle.setVisibility(View.VISIBLE);
			} else {
				holder.badgeContainer.setVisibility(View.VISIBLE);
				holder.toggle.setVisibility(View.GONE);
				String text = "";
				// A count above 99 shows "99+" (150 gives "99+", 7 gives "7"); zero or less hides
				// the badge but keeps its space with INVISIBLE.
				if (item.getBadgeCount()>0) {
					holder.badge.setVisibility(View.VISIBLE);
					if (item.getBadgeCount()>99) {
						text = "99+";
					}else {
						text = item.getBadgeCount() + "";
					}
					holder.badge.setText(text);
				} else {
					holder.badge.setVisibility(View.INVISIBLE);
				}
			}

			holder.icon.setImageResource(item.getIconRes());
			holder.title.setText(item.getTitleRes());
			boolean isOn = "1".equals(item.getState());
			// The position tag is set before setChecked because setChecked can fire
			// ServiceToggleListener, which reads this tag.
			holder.toggle.setTag(position);
			holder.toggle.setChecked(isOn);
		}
		return convertView;
	}
}
