/*
 * When a marker's info window is tapped, finds the map point for that marker and reads the Vehicle
 * stored in its extra. It looks up the card for the vehicle's userName and opens the friend info
 * screen only if a card is found.
 */
package com.tordalia.client.ui.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;

class SingleCarMapInfoWindowListener implements AMap.OnInfoWindowClickListener {
	final SingleCarForChatMapActivity activity;

	SingleCarMapInfoWindowListener(SingleCarForChatMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Vehicle vehicle = (Vehicle) activity.findPointByMarker(activity.poiData, marker).getExtra();
		Card card = activity.getCard(vehicle.userName);
		if (null != card) {
			ChatLauncher.startFriendInfoWithHost(activity, vehicle.userName, card);
		}
	}
}
