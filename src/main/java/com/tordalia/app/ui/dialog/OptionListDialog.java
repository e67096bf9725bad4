/*
 * Offers a titled list of OptionItem entries and reports the tapped one through
 * OptionSelectListener. Callers supply the entries with setOptions, which swaps in their list and
 * refreshes the adapter. showCode decides whether rows show codes or names.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表对话框
 */

public class OptionListDialog extends Dialog {
	Context context;
	TextView titleView;
	ListView listView;
	OptionListAdapter adapter;
	List<OptionItem> options = new ArrayList<OptionItem>();
	OptionItem selectedOption;
	OptionSelectListener listener;
	boolean showCode;
	public OptionListDialog(Context context) {
		super(context, R.style.MyDateTimePickerDialog);
		this.setContentView(R.layout.dialog_list);
		this.context = context;
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		// titleView must be found before the setTitle call below, because the override writes into
		// it.
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.setTitle(R.string.please_select);
		this.listView = (ListView) this.findViewById(R.id.listView);
		this.adapter = new OptionListAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.setOnItemClickListener(new OptionItemClickListener(this));
	}
	@Override
	public void setTitle(int titleId) {
		this.titleView.setText(titleId);
	}
	public void hideTitle() {
		this.titleView.setVisibility(View.GONE);
	}
	public void setTitleText(String titleString) {
		this.titleView.setText(titleString);
	}
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list appear on
	 * the next redraw.
	 */
	public void setOptions(List<OptionItem> optionList) {
		this.options = optionList;
		this.adapter.notifyDataSetChanged();
	}
	public List<OptionItem> getOptions() {
		return this.options;
	}
	public void setListener(OptionSelectListener listener) {
		this.listener = listener;
	}
	/**
	 * Does not refresh the adapter; rows already on screen change only when next drawn.
	 */
	public void setShowCode(boolean b) {
		this.showCode = b;
	}
}
