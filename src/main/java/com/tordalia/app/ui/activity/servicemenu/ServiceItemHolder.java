/*
 * Holds a row's views; header rows fill only headerText, while item rows fill icon, title, badge,
 * badgeContainer and toggle, leaving headerText null.
 */
package com.tordalia.app.ui.activity.servicemenu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class ServiceItemHolder {

	final ServiceItemAdapter adapter;

	ServiceItemHolder(ServiceItemAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView     headerText;

	public ImageView    icon;
	public TextView     title;
	public Button       badge;

	public View         badgeContainer;

	public ToggleButton toggle;

}
