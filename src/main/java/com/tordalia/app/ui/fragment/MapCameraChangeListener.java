/*
 * Reloads the vehicle list when the map camera settles after a meaningful move. The settle that
 * follows a marker selection is skipped.
 */
package com.tordalia.app.ui.fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;

class MapCameraChangeListener implements AMap.OnCameraChangeListener {
    
    /**
     * Camera position at the last reload. It is null until the first settle, and that first settle
     * always loads.
     */
    CameraPosition lastPosition;
    
    final CarForPublicAMapFragment fragment;

    MapCameraChangeListener(CarForPublicAMapFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onCameraChange(CameraPosition position) {
        
    }
    
    // 监听可视区域改变
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        
        // A marker tap moves the camera, so this flag swallows that one settle and is then cleared
        // so the next move counts.
        if (fragment.markerSelected) {
            fragment.markerSelected = false;
            return;
        }
        // 判断条件： 中心点偏移大于100米， 或缩放级别变小
        if (lastPosition == null || (lastPosition != null && (AMapUtils.calculateLineDistance(lastPosition.target, position.target) > 100 || Float.compare(lastPosition.zoom, position.zoom) > 0))) {
            fragment.loadVehicleList();
            // This is updated only on a reload, so small pans add up until their total distance
            // from this point passes 100 m.
            lastPosition = position;
        }
        
    }
}
