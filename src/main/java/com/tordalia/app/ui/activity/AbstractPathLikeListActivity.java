/*
 * Base for paged list screens. A subclass calls initList with a title and an adapter, which wires
 * the list, a status-and-retry footer, and the click and scroll listeners, then calls the
 * subclass's loadData. Network callbacks come back here: onPageLoaded merges a page into the
 * adapter and updates pageNo and pageCount, while uiError and uiFailure set loadFailed and show
 * the reason in the footer. Each listener is given the activity itself.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tordalia.app.R;
import com.tordalia.app.adapter.ThumbnailListAdapter;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.List;

abstract public class AbstractPathLikeListActivity<T> extends BaseActivtiy {

	protected ListView listView;
	protected ThumbnailListAdapter<T> adapter;
	protected MyFootView footView;
	protected int pageNo, pageCount;
	protected boolean loaded;
	// Set when the last request failed, so the next scroll asks for the same page again.
	boolean loadFailed;
	
	private View headerView;
	
	protected int actionBarWidth = 0;
	/**
	 * Converts the dimension resource to pixels and forces the action bar title view to that
	 * width. mActionBar must already exist, and the title view's layout params must be
	 * RelativeLayout params or the cast throws.
	 */
	protected void setActionBarWidth(int res) {
		this.actionBarWidth = this.getResources().getDimensionPixelSize(res);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mActionBar.getTitleView().getLayoutParams();
		layoutParams.width = actionBarWidth;
		mActionBar.getTitleView().setLayoutParams(layoutParams);
	}
	
	/**
	 * Must run after onCreate has set cmnlist_layout, because the list and header are looked up in
	 * it. The footer is added unselectable before the adapter is set, and the first load starts at
	 * the end.
	 */
	protected void initList(int res, ThumbnailListAdapter<T> adapter) {
		setTitles(res);
		listView = (ListView)findViewById(R.id.listview);
		headerView = findViewById(R.id.list_header);
		this.adapter = adapter;
		footView = new MyFootView(this);
		footView.getRetryButton().setOnClickListener(createFootClickListener());
		listView.addFooterView(footView, null, false);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new PathListItemClickListener(this));
		listView.setOnScrollListener(new PathListScrollListener(this));
		loadData();
	}
	
	protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
	}
	
	/**
	 * Pages are zero-based: page 0 replaces the list and later pages append. For example, pageNo 2
	 * with pages 3 gives 2+1 == 3, so the footer says all data is loaded. An empty page is checked
	 * last, so its no-data message wins.
	 */
	public void onPageLoaded(OFNetMessage message, List<T> items) {
		loadFailed = false;
		pageNo = message.responsebean.pageNo;
		pageCount = message.responsebean.pages;
		if (pageNo == 0) {
			adapter.getItems().clear();
		}
		adapter.getItems().addAll(items);
		if (pageNo+1 == pageCount) {
			footView.showError(getString(R.string.datas_load_all));
		}
		if (items.isEmpty()) {
			footView.showError(getString(R.string.event_nodata));
		}
		adapter.notifyDataSetChanged();
	}
	
	protected View.OnClickListener createFootClickListener() {
		return new PathListBackListener(this);
	}
	
	protected abstract void loadData();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cmnlist_layout);
	}

	@Override
	public void uiError(OFNetMessage message) {
		loadFailed = true;
		footView.showError(message.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage message) {
		loadFailed = true;
		// On the first page the footer shows message.errors through showMessage; on later pages it
		// shows the server's resultNote as an error.
		if (pageNo == 0) {
			footView.showMessage(message.errors);
		} else {
			footView.showError(message.responsebean.resultNote);
		}
	}

	@Override
	public void uiFinish(OFNetMessage message) {
		super.uiFinish(message);
		// loaded becomes true after a request finishes, whether it succeeded or failed, and
		// nothing here resets it.
		loaded = true;
	}
}
