/*
 * Handles a tap in the province-city list: it looks up the tapped city through the dialog's
 * adapter, passes it to the city select listener if one is set, and then closes the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.ui.view.model.CityInfo;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final ProvinceCityDialog dialog;

	CityItemClickListener(ProvinceCityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int location,
			long arg3) {
		CityInfo item = this.dialog.adapter.getCityItem(location);
		if (dialog.citySelectListener != null) {
			dialog.citySelectListener.onCitySelected(item);
		}
		dialog.dismiss();// 关闭Dialog
	}
}
