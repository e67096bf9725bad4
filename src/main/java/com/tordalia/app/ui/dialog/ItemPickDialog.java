/*
 * Base for list pickers. The constructor only stores the context and title; onCreate builds the
 * title, list, footer and adapter and then calls loadItems. The adapter reads items directly, and
 * a tap hands the chosen PickItem to the listener and closes the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

abstract public class ItemPickDialog extends Dialog {

	Context context;
	TextView titleView;
	PickItemAdapter adapter;
	ListView listView;
	ArrayList<PickItem> items = new ArrayList<PickItem>();
	PickItemListener listener;
	MyFootView footView;
	
	String title;
	
	public ItemPickDialog(Context context, String title) {
		super(context, R.style.Theme_Dialog_Transparent);
		this.context = context;
		this.title = title;
		
	}

	/**
	 * Empty hook, called at the end of onCreate after the views and the adapter already exist.
	 */
	public void loadItems(){
		
	}
	
	public void setListener(PickItemListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cmndialog_items);
		setCanceledOnTouchOutside(true);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(title);
		
		listView = (ListView)findViewById(R.id.listview);
		
		footView = new MyFootView(context);
		listView.addFooterView(footView, null, false);
		
		adapter = new PickItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemPickItemListener(this));
		loadItems();
	}
	
}
