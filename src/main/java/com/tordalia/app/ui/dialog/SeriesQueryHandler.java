/*
 * Turns the series reply into SeriesDialog rows. A result of 0 replaces seriesList with one
 * SeriesInfo per returned series, removes the dialog's footer and refreshes the adapter. Any other
 * result shows the server's resultNote, a network failure shows the error text, and both dismiss
 * the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.widget.Toast;

import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

class SeriesQueryHandler extends OFNetHandler {
	final SeriesDialog dialog;
	SeriesQueryHandler(SeriesDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onFailure(OFNetMessage errorMessage) {
		Toast.makeText(this.dialog.context, errorMessage.errors, Toast.LENGTH_SHORT).show();
		this.dialog.dismiss();
	}
	@Override
	public void onSuccess(OFNetMessage dataMessage) {
		if (dataMessage.responsebean.result == 0) {
			VehicleProductInfoV2Bean bean = (VehicleProductInfoV2Bean) dataMessage.responsebean;
			this.dialog.seriesList.clear();
			// The loop variable uses the bean's own nested SeriesInfo type, which is copied field
			// by field into this package's SeriesInfo.
			for (com.tordalia.app.bean.VehicleProductInfoV2Bean.SeriesInfo series : bean.detail.dataList) {
				SeriesInfo sInfo = new SeriesInfo(this.dialog);
				sInfo.seriesId = series.id;
				sInfo.seriesName = series.name;
				sInfo.displacementList = series.displacementList;
				this.dialog.seriesList.add(sInfo);
			}
			this.dialog.listView.removeFooterView(dialog.footView);
			this.dialog.adapter.notifyDataSetChanged();
		}else {
			Toast.makeText(this.dialog.context, dataMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
			this.dialog.dismiss();
		}
		
	}

}
