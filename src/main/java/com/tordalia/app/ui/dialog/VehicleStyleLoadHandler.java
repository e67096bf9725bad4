/*
 * Converts the vehicle style response into VehicleStyleItem rows for a VehicleStyleDialog. With
 * result 0 the items list is replaced in server order, the footer removed and the adapter
 * refreshed; a failure or nonzero result shows a toast and closes the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.widget.Toast;

import com.tordalia.app.bean.VehicleStyleBean;
import com.tordalia.app.bean.VehicleStyleBean.VehicleStyle;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.utils.StringUtils;

class VehicleStyleLoadHandler extends OFNetHandler {
	final VehicleStyleDialog dialog;
	
	VehicleStyleLoadHandler(VehicleStyleDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(OFNetMessage message) {
		Toast.makeText(dialog.context, message.errors, Toast.LENGTH_SHORT).show();

		dialog.dismiss();
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		if (message.responsebean.result == 0) {
			dialog.items.clear();
			VehicleStyleBean responseStyle = (VehicleStyleBean) message.responsebean;
			for (VehicleStyle style : responseStyle.detail.dataList) {
				VehicleStyleItem item = new VehicleStyleItem(dialog);
				item.styleId = style.styleId;
				item.styleName = style.styleName;
				// Displacement is stored already formatted by StringUtils, while the other fields
				// are copied as received.
				item.displacement = StringUtils.formatDisplacement(style.displacement);
				item.transmissionType = style.transmissionType;
				dialog.items.add(item);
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
