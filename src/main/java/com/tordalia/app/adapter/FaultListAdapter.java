/*
 * A thumbnail list of FaultListBean.Fault items inflated from row_bel_menu_his. A FaultListBinder
 * binds the rows, and the base constructor obtains it through createHolderFactory.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.tordalia.app.R;
import com.tordalia.app.bean.FaultListBean;

public class FaultListAdapter extends ThumbnailListAdapter<FaultListBean.Fault> {

	public FaultListAdapter(Context context, int x) {
		super(context, x, R.layout.row_bel_menu_his);

	}

	@Override
	RendererBase createHolderFactory(Context context) {
		return new FaultListBinder(context, this);
	}

}
