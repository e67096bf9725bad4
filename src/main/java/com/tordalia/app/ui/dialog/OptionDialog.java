/*
 * Dialog that lists OptionItem entries through OptionAdapter, with all views built in the
 * constructor. A tap records the choice in selected, notifies the listener and dismisses the
 * dialog.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.R;

import java.util.ArrayList;
import java.util.List;

public class OptionDialog extends Dialog {
	
	List<OptionItem> options = new ArrayList<OptionItem>();
	OptionItem selected;
	OptionListener listener;
	boolean showPrimaryText;
	
	Context context;
	ListView listView;
	TextView titleView;
	OptionAdapter adapter;
	
	public OptionDialog(Context context) {
		super(context, R.style.Theme_Dialog_Transparent);
		setContentView(R.layout.cmndialog_items);
		this.context = context;
		
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		titleView = (TextView)findViewById(R.id.title);
		// Goes through the override below, so the cancel string appears in the layout's own title
		// view.
		setTitle(R.string.cancel);
		
		listView = (ListView)findViewById(R.id.listview);
		adapter = new OptionAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OptionItemListener(this));
	}

	/**
	 * getView reads this flag for every row it draws, so rows already on screen change only when
	 * they are drawn again.
	 */
	public void setShowPrimaryText(boolean showPrimaryText) {
		this.showPrimaryText = showPrimaryText;
	}
	
	@Override
	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}
	
}
