/*
 * Hands a LatLng to TagInMapActivity through a static in-memory map rather than through the
 * Intent, always under the single key "SHOW_TOUR". Both start methods store the point and launch
 * the screen, but only startTagInMap sets the boolean extra that makes the screen view-only. The
 * screen then takes the point once: takePendingPoint converts it with toMapPoint and removes it,
 * so a second take returns null.
 */
package com.tordalia.app.countdown;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.tordalia.oxygen.geo.CoordinateConverter;
import com.tordalia.oxygen.geo.CoordinatePoint;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动地图标注页面时在内存中暂存坐标点
 */
public class TagMapBridge {
    /**
     * Static and process-wide, so a second launch before the first take overwrites the earlier
     * point.
     */
    private static Map<String, Object> pendingPoints = new HashMap<String, Object>();

    /**
     * 从内存中取得对存储的坐标点
     */
    public static LatLng takePendingPoint(String key) {
        LatLng point = (LatLng) pendingPoints.get(key);
        // A missing key and a stored null both end here with null, and the stored-null entry is
        // left in place.
        if (point != null) {
            CoordinatePoint p = CoordinateConverter.toMapPoint(new CoordinatePoint(point.latitude, point.longitude));
            // Removing the entry makes the hand-off one-shot.
            pendingPoints.remove(key);
            return new LatLng(p.latitude, p.longitude);
        } else {
            return null;
        }
    }

    /**
     * 添加标注，需要关联Activity处理onActivityResult
     */
    public static void startTagInMapForResult(Activity activity, int requestCode, LatLng location) {
        Intent intent = new Intent(activity, TagInMapActivity.class);
        // No extra is set here, so getBooleanExtra falls back to false and the screen opens in
        // pick mode.
        pendingPoints.put("SHOW_TOUR", location);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 察看标注
     */
    public static void startTagInMap(Activity activity, LatLng location) {
        Intent intent = new Intent(activity, TagInMapActivity.class);
        intent.putExtra("SHOW_TOUR", true);
        pendingPoints.put("SHOW_TOUR", location);
        activity.startActivity(intent);
    }

}
