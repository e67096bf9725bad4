/*
 * When a marker's info window is tapped, finds the point behind that marker in the activity's
 * poiData and reads its Vehicle extra. It then looks up the card for that vehicle's user and
 * starts a chat with it; without a card, the info window is just hidden.
 */
package com.tordalia.app.ui.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.chat.ChatLauncher;

class CarForPublicAMapInfoWindowListener implements AMap.OnInfoWindowClickListener {
	
	final CarForPublicAMapActivity activity;
	
	CarForPublicAMapInfoWindowListener(CarForPublicAMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onInfoWindowClick(Marker arg0) {
		Vehicle vehicle = (Vehicle) activity.findPointByMarker(activity.poiData, arg0).getExtra();
		Card c = activity.getCard(vehicle.userName);
		if (c != null) {
			ChatLauncher.startChat(activity, vehicle.userName, c);
		} else {
			arg0.hideInfoWindow();
		}
		
	}
	
}
