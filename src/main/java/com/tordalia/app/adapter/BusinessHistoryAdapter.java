/*
 * Lists BusinessHisListBean.Business items through ThumbnailListAdapter, passing id_el and the
 * item_bus_his_list row layout up unchanged.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.tordalia.app.R;
import com.tordalia.app.bean.BusinessHisListBean;

public class BusinessHistoryAdapter extends ThumbnailListAdapter<BusinessHisListBean.Business> {

	
	public BusinessHistoryAdapter(Context context, int id_el) {
		super(context, id_el, R.layout.item_bus_his_list);
	}

	/**
	 * Returns a new BusinessHisRenderer bound to this adapter on each call.
	 */
	@Override
	RendererBase createHolderFactory(Context context) {
		return new BusinessHisRenderer(context, this);
	}
}
