/*
 * Tapping a vehicle marker's info window starts a chat with that vehicle's user when a Card for
 * them is cached in the map fragment. Otherwise the window closes.
 */
package com.tordalia.app.ui.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;

class MarkerInfoWindowClickListener implements AMap.OnInfoWindowClickListener {
    
    final CarForPublicAMapFragment fragment;

    MarkerInfoWindowClickListener(CarForPublicAMapFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onInfoWindowClick(Marker marker) {
        
        // The vehicle is the extra of the overlay that matches the marker. It has to be a
        // VehicleListBean.Vehicle, or the cast throws.
        VehicleListBean.Vehicle vehicle = (VehicleListBean.Vehicle) fragment.getOverlayByTitle(fragment.poiData, marker).getExtra();
        Object obj = fragment.getCached(vehicle.userName);
        // instanceof is false for null, so when nothing is cached the window simply closes.
        if (obj instanceof Card) {
            ChatLauncher.startChat(fragment.getActivity(), vehicle.userName, (Card) obj);
            
        } else {
            marker.hideInfoWindow();
        }
    }
}
