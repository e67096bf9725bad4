/*
 * Pull-to-refresh list container like the plain one, but its pages start from a configurable first
 * page and it reports requests through PageRequestListener. Pulling down returns to the start
 * page. Pulling up advances the counter and requests pages up to and including totalPages; past
 * that it ends the refresh 100 ms later through ReloadRunnable. setTotalPages and finishLoad both
 * refresh the footer labels, which switch to the end text once the current page reaches
 * totalPages.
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

public class SpecialPullListVeiwContainer extends RelativeLayout implements PullToRefreshBase.OnRefreshListener2<ListView> {

	Context context;
	PullToRefreshListView listView;

	public SpecialPullListVeiwContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.pull_list_view_container, this);
		this.context = context;
		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		footerText = (TextView) findViewById(R.id.footer_status_text);
		footerView = findViewById(R.id.loading_footer_view);

		listView.setOnRefreshListener(this);
	}

	public int getCurrentPage() {
		return currentPage;
	}
	
	/**
	 * The first page, requested on pull-down; setStartPage sets it and also moves the current page
	 * there.
	 */
	int refreshPage;

	public void setStartPage(int page) {
		this.refreshPage=page;
		setCurrentPage(page);
	}

	public void setPageListener(PageRequestListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		setCurrentPage(refreshPage);
		if (pageListener != null)
			pageListener.onPageRequest(refreshPage);
	}

	/**
	 * Hides only the status text; hideFooterView hides the whole footer view.
	 */
	public void hideFooter() {
		footerText.setVisibility(View.GONE);
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		setCurrentPage(currentPage + 1); //下面判断会用到
		// With start page 1 and totalPages 3, pulls from page 1 request 2 and then 3. The pull
		// from page 3 sets the counter to 4, which only ends the refresh.
		if (currentPage <= totalPages) {
			if (pageListener != null)
				pageListener.onPageRequest(getCurrentPage());
		} else {
			new Handler().postDelayed(new ReloadRunnable(this), 100L);
		}
	}

	public ListView getListView() {
		return listView.getRefreshableView();
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
		updateFooterText();
	}

	public void hideFooterView() {
		footerView.setVisibility(View.GONE);
	}

	public void finishLoad() {
		listView.onRefreshComplete();
		updateFooterText();
		hideFooterView();
	}

	public void updateFooterText() {
		ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
		// Example: with totalPages 3 the end labels show once the current page is 3 or more.
		if (currentPage > totalPages - 1) { //last page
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
	PageRequestListener pageListener;
}
