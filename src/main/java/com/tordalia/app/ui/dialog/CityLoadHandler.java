/*
 * Turns the city-tree response for a CityListDialog into the flat cities list its adapter shows.
 * With result 0 it caches the whole response as JSON, flattens each letter group's cities in
 * server order, puts a current-city entry first and refreshes the adapter, which rebuilds its
 * section index. A failure or nonzero result shows a toast and closes the dialog; the progress bar
 * is hidden in every case.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.bean.CityTreeByCurrentCityBean;
import com.tordalia.app.bean.CityTreeByCurrentCityBean.CityInfo;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.oxygen.util.JsonUtils;

import java.util.ArrayList;

class CityLoadHandler extends OFNetHandler {
	final CityListDialog dialog;
	
	CityLoadHandler(CityListDialog dialog) {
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
			// cache city list
			SharedPreferences sp = dialog.context.getSharedPreferences("citylist", Context.MODE_PRIVATE);
			SharedPreferences.Editor se = sp.edit();
			// Stored under the single key "key" in the private "citylist" preferences, replacing
			// any earlier copy; commit writes it synchronously.
			se.putString("key", JsonUtils.toJson(message.responsebean));
			se.commit();
			
			dialog.cities.clear();
			CityTreeByCurrentCityBean responseBean = (CityTreeByCurrentCityBean) message.responsebean;
			ArrayList<CityTreeByCurrentCityBean.ProvinceInfo> letterList = responseBean.detail.letterList;
			for (int i = 0; i < letterList.size(); i++) {
				CityTreeByCurrentCityBean.ProvinceInfo currentLetter = letterList
						.get(i);

				String currentSectionLetter = currentLetter.letter;

				ArrayList<CityTreeByCurrentCityBean.CityInfo> cityList = currentLetter.cityList;
				for (int j = 0; j < cityList.size(); j++) {
					CityTreeByCurrentCityBean.CityInfo currentCity = cityList
							.get(j);

					CityItem item = new CityItem(dialog);
					item.sectionLetter = currentSectionLetter;
					item.cityId = currentCity.cityId;
					// This is the group's position in letterList, not an index into the adapter's
					// section array.
					item.sectionIndex = i;
					item.cityName = currentCity.cityName;
					item.provinceId = currentCity.provinceId;
					// Blank or "0" letters become '#', so such cities fall under the adapter's
					// first section.
					if ("".equals(item.sectionLetter.trim())
							|| "0".equals(item.sectionLetter.trim())) {
						item.sectionLetter = "#";
					}
					dialog.cities.add(item);
				}
			}
			// 添加当前城市
			CityItem item = new CityItem(dialog);
			item.sectionLetter = "\u5f53\u524d\u57ce\u5e02(GPS\u5b9a\u4f4d)";
			if (responseBean.detail.currentCity != null) {
				CityInfo currentCity = responseBean.detail.currentCity;
				item.cityId = currentCity.cityId;
				item.cityName = currentCity.cityName;
				item.provinceId = currentCity.provinceId;
			} else {
				item.cityName = "\u5b9a\u4f4d\u5931\u8d25";
			}
			// Inserted at position 0 after the loop so it heads the list; its section letter
			// matches none of the adapter's letters, so it indexes under section 0, and without a
			// current city its ids stay null.
			dialog.cities.add(0, item);

			dialog.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(dialog.context, message.responsebean.resultNote,
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}
}
