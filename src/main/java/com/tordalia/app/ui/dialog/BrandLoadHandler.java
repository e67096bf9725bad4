/*
 * Receives the brand-list network response for a BrandDialog and rebuilds its brands list from it.
 * With result 0 the list is replaced, the footer view is removed and the adapter refreshed. A
 * nonzero result shows the server's note as a toast, and a failure passes the errors to
 * footView.showError; both of these close the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.bean.BrandBean.BrandInfo;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import java.util.ArrayList;

class BrandLoadHandler extends OFNetHandler {
	final BrandDialog dialog;
	
	BrandLoadHandler(BrandDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(OFNetMessage message) {
		dialog.footView.showError(message.errors);
		dialog.dismiss();
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		BrandBean responseBean = (BrandBean) message.responsebean;
		ArrayList<BrandInfo> responseList = (ArrayList<BrandInfo>) responseBean.detail.dataList;
		if (message.responsebean.result == 0) {
			dialog.brands.clear();

			// Selectable dialogs get an extra first entry with an empty id and a label from a
			// string resource, ahead of the server's brands.
			if (dialog.selectable) {
				BrandInfo item = new BrandInfo();
				item.id = "";
				item.name = dialog.context.getString(R.string.custom_filter_brands);
				dialog.brands.add(item);
			}

			for (BrandInfo c : responseList) {
				dialog.brands.add(c);
			}

			dialog.listView.removeFooterView(dialog.footView);
			dialog.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(dialog.context, message.responsebean.resultNote,
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}
}
