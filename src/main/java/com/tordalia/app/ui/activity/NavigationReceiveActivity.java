/*
 * Shows a received navigation task on an AMap map. onCreate reads "relationId", closes any other
 * task still recorded in MyApplication.pendingMessage, requests this task's position and records
 * relationId as the pending task. The position reply sets the shouldPoll and navigationStarted
 * flags from its status. It then sets up the Baidu navigation engine and marks the car and the
 * sender on the map, fitting the camera to both. onMapLoaded sends the start response only while
 * the flags allow it.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.NavigateTaskPositionBean;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseAMapActivity;
import com.tordalia.app.utils.AppUtils;
import com.tordalia.oxygen.geo.CoordinateConverter;
import com.tordalia.oxygen.geo.CoordinatePoint;

/**
 * 下发导航消息
 * 
 */
public class NavigationReceiveActivity extends BaseAMapActivity {
    String relationId;
    String authResult;
    /**
     * Set true only by a status "1" reply and reset by "0" or "3".
     */
    boolean navigationStarted;
    /**
     * Starts true, so a map that loads before any position reply still sends the start response.
     */
    boolean shouldPoll = true;

    private void respondNavigateStart(String relationId) {
        netPost("respondNavigateTaskStart", PackagePostData.respondNavigateTaskStart(relationId), OFBaseBean.class);
    }

    private void requestNavigateTaskPosition(String relationId) {
        netPost("hxcNavigateTaskPosition", PackagePostData.navigateTaskPosition(relationId), NavigateTaskPositionBean.class);
    }

    @Override
    public void onMapLoaded() {
        // Map load and the position reply can arrive in either order; the check sees the flags the
        // reply set, or their defaults if it has not arrived yet.
        if (shouldPoll && !navigationStarted && !TextUtils.isEmpty(relationId)) {
            respondNavigateStart(relationId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_navigation);
        setTitle(R.string.receive_text);
        setNeedsCenter(true);
        initMap();
        relationId = getIntent().getStringExtra("relationId");
        // close the previously received task if it is not this one
        if (!TextUtils.isEmpty(MyApplication.pendingMessage) && !TextUtils.equals(relationId, MyApplication.pendingMessage)) {
            netPost("closeNavigateTask", PackagePostData.closeNavigateTask(MyApplication.pendingMessage), OFBaseBean.class);
        }
        if (!TextUtils.isEmpty(relationId)) {
            requestNavigateTaskPosition(relationId);
        }
        // Overwritten even when relationId is null or empty, so the pending id follows this
        // screen's task.
        MyApplication.pendingMessage = relationId;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("aaaaaaaaaaaaaaaaaaaaaaa");
    }

    @Override
    public void uiSuccess(OFNetMessage message) {
        // The base handler runs first, then this screen's reply handling.
        super.uiSuccess(message);
        if ("hxcNavigateTaskPosition".equals(message.threadName)) {
            NavigateTaskPositionBean navigateTaskPositionBean = (NavigateTaskPositionBean) message.responsebean;
            // "0" and "3" reset both flags, "2" stops polling but leaves navigationStarted, "1"
            // marks navigation started, and any other status leaves both flags as they are.
            if ("0".equals(navigateTaskPositionBean.detail.status) || "3".equals(navigateTaskPositionBean.detail.status)) {
                shouldPoll = true;
                navigationStarted = false;
            } else if ("2".equals(navigateTaskPositionBean.detail.status)) {
                shouldPoll = false;
            }else if ("1".equals(navigateTaskPositionBean.detail.status)) {
                shouldPoll = true;
                navigationStarted = true;
            }
            // The engine is set up only when createAppDir succeeds; the native library path under
            // storageDir is set before init.
            if (createAppDir()) {
                // 初始化导航引擎
                BaiduNaviManager.getInstance().setNativeLibraryPath(storageDir + "/BaiduNaviSDK_SO");
                BaiduNaviManager.getInstance().init(this, storageDir, "ZhenHuiBao", new NavigateTaskInitListener(this, navigateTaskPositionBean), null);
            }
            // The car's stored coordinates are parsed with Double.parseDouble, which has no
            // fallback, and then converted with CoordinateConverter. The sender's coordinates
            // below fall back to 0.0 and are plotted without conversion.
            CoordinatePoint cp = new CoordinatePoint(Double.parseDouble(MyApplication.getCarInfoStore().latitude), Double.parseDouble(MyApplication.getCarInfoStore().longitude));
            CoordinatePoint destPoint = CoordinateConverter.convert(cp);
            // The builder gathers both points so that the final bounds cover the car and the
            // sender.
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(new LatLng(destPoint.lat, destPoint.lng));
            map.addMarker(new MarkerOptions().position(new LatLng(destPoint.lat, destPoint.lng)).title(null).icon(BitmapDescriptorFactory.fromResource(R.drawable.markab)));
            double lat1 = AppUtils.parseDoubleOr(navigateTaskPositionBean.detail.init.sender.latitude, 0.0);
            double lng1 = AppUtils.parseDoubleOr(navigateTaskPositionBean.detail.init.sender.longitude, 0.0);
            builder.include(new LatLng(lat1, lng1));
            map.addMarker(new MarkerOptions().position(new LatLng(lat1, lng1)).title(null).icon(BitmapDescriptorFactory.fromResource(R.drawable.markae)));
            // getDimension gives pixels, truncated to int, used as the margin around the fitted
            // bounds.
            int padding = (int) getResources().getDimension(R.dimen.width_70);
            applyCameraUpdate(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), null);
        }
    }

}
