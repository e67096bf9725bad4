/*
 * Passes a search result's userId and vehicleId to the adapter's listener when the row button is
 * clicked. The listener is read at click time, so one set after binding still gets the call, and
 * nothing happens while it is null.
 */
package com.tordalia.app.adapter;

import android.view.View;

import com.tordalia.app.bean.SearchUserOrVehBean.DataBean;

class UserClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final DataBean bean;

	UserClickListener(SearchResultAdapter adapter, DataBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onClick(bean.userId, bean.vehicleId);
		}
	}
}
