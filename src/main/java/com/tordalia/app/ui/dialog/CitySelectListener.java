/*
 * Callback that receives the city a user tapped in ProvinceCityDialog.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.ui.view.model.CityInfo;

/**
 * 城市选择时的监听事件
 */

public interface CitySelectListener {
	public void onCitySelected(CityInfo info);
}
