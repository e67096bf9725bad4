/*
 * Turns one text into a pick list. The constructor builds the views with a fixed city title, then
 * splits the text into items. Tapping an item passes that string to the listener and closes the
 * dialog.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.app.utils.StringUtils;

import java.util.ArrayList;

public class StringPickDialog extends Dialog {

	Context context;
	TextView titleView;
	StringPickAdapter adapter;
	ListView listView;
	ArrayList<String> items = new ArrayList<String>();
	StringPickListener listener;
	MyFootView footView;
	
	String text;
	
	public StringPickDialog(Context context, String text) {
		super(context, R.style.Theme_Dialog_Transparent);
		this.context = context;
		this.text = text;
		
		setContentView(R.layout.cmndialog_items);
		setCanceledOnTouchOutside(true);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.city);
		
		listView = (ListView)findViewById(R.id.listview);
		
		footView = new MyFootView(context);
		listView.addFooterView(footView, null, false);
		
		adapter = new StringPickAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StringPickItemListener(this));
		
		loadItems();
	}

	// Splits the text at the ideographic comma; the list is complete, so the footer is removed.
	private void loadItems() {
		// text must not be null. Each part is trimmed and passed through StringUtils.convert; for
		// example "A、 B" gives items built from "A" and "B", and a text without the separator
		// gives a single item.
		String[] array = text.split("、");
		items.clear();
		for(String string : array){
			items.add(StringUtils.convert(string.trim()));
		}
		listView.removeFooterView(footView);
		adapter.notifyDataSetChanged();
	}
	
	public void setListener(StringPickListener listener) {
		this.listener = listener;
	}
	
}
