/*
 * Wraps a pull-to-refresh list and keeps a 0-based page counter for it. Pulling down resets the
 * counter to page 0 and asks the listener for that page. Pulling up advances the counter and asks
 * for the next page while it is below totalPages; otherwise it ends the refresh after a short
 * delay. After a load, callers run finishLoad to stop the spinner, switch the footer labels to the
 * end text on the last page and hide the footer view.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmerio.zhenhuibao.R;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullListVeiwContainer extends RelativeLayout implements PullToRefreshBase.OnRefreshListener2<ListView> {

	Context context;
	PullToRefreshListView listView;

	public PullListVeiwContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.pull_list_view_container, this);
		this.context = context;
		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		footerText = (TextView) findViewById(R.id.footer_status_text);
		footerView = findViewById(R.id.loading_footer_view);

		listView.setOnRefreshListener(this);
	}

	public int  getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		setCurrentPage(0);
		if (pageListener != null)
			pageListener.onPageLoad(0);
	}

	public void hideFooter() {
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Example with totalPages 3: from page 1 a pull asks for page 2. From page 2 the counter
	 * becomes 3, nothing is requested, and finishLoad runs 100 ms later. Either way the counter
	 * stays advanced.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		setCurrentPage(currentPage + 1); //下面判断会用到
		if (currentPage < totalPages) {
			if (pageListener != null)
				pageListener.onPageLoad(getCurrentPage());
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finishLoad();
				}
			}, 100L);
		}
	}

	public void finishLoad() {
		listView.onRefreshComplete();
		updateFooterText();
		hideFooter();
	}

	public void updateFooterText() {
		ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
		// With totalPages 0 this holds on every page, so the end text always shows.
		if (currentPage >= totalPages - 1) { //last page
			String endLabel = context.getString(R.string.pull_to_refresh_pull_end_label);
			proxy.setPullLabel(endLabel);
			proxy.setReleaseLabel(endLabel);
			proxy.setRefreshingLabel(endLabel);
		} else {
			proxy.setPullLabel(context.getString(R.string.pull_to_refresh_pull_label));
			proxy.setReleaseLabel(context.getString(R.string.pull_to_refresh_release_label));
			proxy.setRefreshingLabel(context.getString(R.string.pull_to_refresh_refreshing_label));
		}

	}

	int totalPages = 0;
	int currentPage = 0;
	private View footerView;
	private TextView footerText;
	PageLoadListener pageListener;
}
