/*
 * Base for activities that show a server-paged list with a status footer. setupList wires the
 * list, the footer's retry button, item clicks and end-of-list scrolling, then asks the subclass's
 * loadData for the page in pageNo. The subclass's success handler passes each response to
 * onPageLoaded, which takes pageNo and pages from the response and adds the rows. The finished
 * flag, set in uiFinish, lets only one scroll-triggered load start at a time. loadFailed makes the
 * next scroll load repeat the same page instead of moving on.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.tordalia.app.R;
import com.tordalia.app.adapter.ThumbnailGridAdapter;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.List;

public abstract class OnlineAbstractPathLikeListActivity<T> extends BaseActivtiy {

	/**
	 * Zero-based page index, overwritten from every response, so the server's value wins over the
	 * local increment.
	 */
	protected int pageNo;
	protected int pages;

	protected ThumbnailGridAdapter<T> adapter;

	protected ListView listView;

	private View bookingView;

	protected MyFootView footView;

	protected abstract void loadData();

	/**
	 * Pixel padding for subclasses to pass to their adapter; set it with setListPadding before
	 * calling setupList.
	 */
	protected int listPadding = 0;

	/**
	 * False until the first uiFinish, so no scroll load can start before the first request
	 * completes.
	 */
	protected boolean finished;

	/**
	 * Set when the last request failed, so the next scroll-triggered load requests the same page
	 * again.
	 */
	private boolean loadFailed;

	protected void setListPadding(int id) {
		listPadding = getResources().getDimensionPixelSize(id);
	}

	protected void setupList(int title, ThumbnailGridAdapter<T> adapter) {
		setTitles(title);
		listView = (ListView) findViewById(R.id.listView);
		bookingView = findViewById(R.id.bookingView);
		this.adapter = adapter;

		footView = new MyFootView(this);
		footView.getRetryButton().setOnClickListener(createFootClickListener());

		// The footer is added before setAdapter and is not selectable, so tapping it fires no item
		// click.
		listView.addFooterView(footView, null, false);
		listView.setAdapter(this.adapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				OnlineAbstractPathLikeListActivity.this.onItemClick(arg0, arg1, arg2, arg3);
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

					// load the next page once the list is scrolled to its end
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						// Example with pages = 3: after page 2 arrives, pageNo + 1 equals 3 and no
						// further load starts.
						if ((pageNo + 1) != pages && finished) {
							finished = false;
							if (!loadFailed)
								pageNo++;
							loadData();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		loadData();
	}

	protected void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	public void onPageLoaded(OFNetMessage message, List<T> data) {
		loadFailed = false;
		pageNo = message.responsebean.pageNo;
		pages = message.responsebean.pages;
		// the first page replaces whatever was shown before
		if (pageNo == 0) {

			adapter.getItems().clear();

		}
		adapter.getItems().addAll(data);
		// Last page reached; an empty page below replaces this footer text.
		if (pageNo + 1 == pages) {
			footView.showError(getString(R.string.no_more_news));
		}
		if (data.isEmpty()) {

			footView.showError(getString(R.string.no_page_data));

		} else {
			if ("onlineBookingHist".equals(message.threadName)) {
				bookingView.setVisibility(View.VISIBLE);
			}
		}
		adapter.notifyDataSetChanged();
	}

	protected OnClickListener createFootClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);
	}

	@Override
	public void uiError(OFNetMessage message) {
		loadFailed = true;
		footView.showError(message.responsebean.resultNote);
	}

	@Override
	public void uiFailure(OFNetMessage message) {
		loadFailed = true;
		// On the first page the transport error text is shown; later pages show the server's
		// result note.
		if (pageNo == 0)
			footView.showMessage(message.errors);
		else
			footView.showError(message.responsebean.resultNote);
	}
	
	@Override
	public void uiFinish(OFNetMessage message) {
		super.uiFinish(message);
		finished = true;
	}

}
