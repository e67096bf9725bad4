/*
 * Flattens the city-and-store response for a CityStoreDialog into its cityStores list, copying
 * each city's id and name onto every store under it, in server order. With result 0 the list is
 * rebuilt and the adapter refreshed; a failure or nonzero result shows a toast and dismisses the
 * dialog. The progress bar is hidden first in every case.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.CmsGetCityStoreBean;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import java.util.ArrayList;

class StoreLoadHandler extends OFNetHandler {
	final CityStoreDialog dialog;

	StoreLoadHandler(CityStoreDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(OFNetMessage message) {
		dialog.progressBar.setVisibility(View.INVISIBLE);
		Toast.makeText(dialog.context, message.errors, Toast.LENGTH_SHORT)
				.show();
		dialog.dismiss();
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		dialog.progressBar.setVisibility(View.INVISIBLE);
		if (message.responsebean.result == 0) {
			dialog.cityStores.clear();
			CmsGetCityStoreBean responseBean = (CmsGetCityStoreBean) message.responsebean;

			ArrayList<CmsGetCityStoreBean.City> cityList = responseBean.detail.cityList;
			for (int i = 0; i < cityList.size(); i++) {
				CmsGetCityStoreBean.City currentCity = cityList.get(i);

				String currentCityId = currentCity.cityId;
				String currentCityName = currentCity.cityName;

				ArrayList<CmsGetCityStoreBean.Store> storeList = currentCity.storeList;
				for (int j = 0; j < storeList.size(); j++) {
					CmsGetCityStoreBean.Store currentStore = storeList.get(j);

					StoreItem item = new StoreItem(dialog);
					item.cityId = currentCityId;
					item.cityName = currentCityName;
					item.carrierDeptId = currentStore.carrierDeptId;
					item.carrierDeptName = currentStore.carrierDeptName;
					dialog.cityStores.add(item);
				}
			}

			// This checks cities, not stores, so cities with empty store lists give no rows and no
			// toast; in both cases the dialog stays open with whatever list was built.
			if(cityList.size() <= 0) {
				Toast.makeText(dialog.context, R.string.no_city_store, Toast.LENGTH_SHORT).show();
			}
			dialog.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(dialog.context, message.responsebean.resultNote,
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}
}
