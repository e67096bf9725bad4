/*
 * Shows, on an AMap map, a driving route between two points read from the stored trip preferences,
 * and follows the other party's navigation state. onCreate registers for EventBus events and
 * starts an asynchronous route search; onDriveRouteSearched draws the first path with one of two
 * overlays, chosen by the stored status. FlagState events switch between the overlays and start or
 * cancel a TimerTask that fires every 10 seconds, and onPause and onResume cancel and restore it.
 * Position replies move the receiver and sender markers, and a close reply removes the stored task
 * keys.
 */
package com.tordalia.app.ui.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.NavigateTaskPositionBean;
import com.tordalia.app.event.FlagState;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.base.BaseAMapActivity;
import com.tordalia.app.utils.AppUtils;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.geo.CoordinateConverter;
import com.tordalia.oxygen.geo.CoordinatePoint;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class DrivingRoutePlanactivity extends BaseAMapActivity implements View.OnClickListener,
        RouteSearch.OnRouteSearchListener {

    /**
     * Route ends start at 0.0. Position replies later overwrite them with the latest converted
     * coordinates, but the route is not searched again.
     */
    double startLat = 0.0;
    double startLng = 0.0;
    double endLat = 0.0;
    double endLng = 0.0;
    String taskId;
    /**
     * Both overlays draw the same path, and one is on the map at a time: the peer overlay when
     * status is "1" or a FlagState is enabled, the main one otherwise.
     */
    private DrivingRouteOverlay mainRouteOverlay;
    private DrivingRouteOverlay peerRouteOverlay;

    TextView statusView;
    ImageButton closeButton;
    ImageButton backButton;
    ImageButton shareButton;
    ImageButton mapButton;
    RouteSearch routeSearch = null;// 路线规划相关
    private DriveRouteResult routeResult;
    private boolean routeReady = true;

    String taskPlace;// 对方所在地
    String taskDestination;// 目的地

    /**
     * Daemon timer created once in onCreate and reused; only its tasks are cancelled and replaced.
     */
    Timer pollTimer;
    /**
     * Task currently scheduled on pollTimer. A cancelled TimerTask cannot be scheduled again, so
     * startPolling always builds a new one.
     */
    TimerTask pollTask;
    Handler pollHandler;
    /**
     * Drawable for the receiver marker, fixed in onCreate.
     */
    int markerIconRes;

    /**
     * Current receiver and sender markers. Each is removed before its replacement is added, so
     * only one of each stays on the map.
     */
    Marker startMarker2 = null;
    Marker endMarker2 = null;
    private int resolveMarkerIcon(String state){
        int iconId = R.drawable.map_running_on;
        return iconId;
    }

    // 只查询驾车路线，使用默认算路策略
    public void searchRoute(LatLonPoint from, LatLonPoint to) {
        // No waypoints, avoid areas or avoid road are passed, and the result arrives later in
        // onDriveRouteSearched.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Cancels any earlier task first so two tasks never poll at once, then schedules a new one to
     * run at once and every 10000 ms. pollTimer must already exist, which onCreate ensures.
     */
    public void startPolling() {
        if (pollTimer != null) {
            if (pollTask != null) {
                pollTask.cancel();
            }
        }
        pollHandler = new Handler();
        pollTask = new DrivingRoutePlanTask(this);
        // 定时请求获取实时数据
        pollTimer.schedule(pollTask, 0, 10000);
    }

    /**
     * Only cancels the current poll task; the timer stays alive for a later startPolling.
     */
    public void startLocation() {
        if (pollTimer != null) {
            if (pollTask != null) {
                pollTask.cancel();
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult arg0, int arg1) {
    }

    /**
     * Close asks for confirmation through a dialog first; share and sendText both pass the other
     * party's place text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                AlertDialog.Builder builder = new AlertDialog.Builder(DrivingRoutePlanactivity.this);
                builder.setMessage("关闭后将无法查看位置导航，确定关闭？");
                builder.setTitle("关闭导航");
                builder.setPositiveButton("确认", new NavigateCloseClickListener(this));
                builder.setNegativeButton("取消", new DialogDismissClickListener(this));
                builder.create().show();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                StringUtils.shareText(this, taskPlace, "");
                break;
            case R.id.sendText :
                StringUtils.sendText(this, taskPlace);
               break;
          default :
                break;
        }
        
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.drivingrouteplanactivity);
        // Registered before anything else and unregistered in onDestroy, so FlagState events reach
        // onEventMainThread for the whole life of the screen.
        EventBus.getDefault().register(this);
        pollTimer = new Timer(true);

        statusView = (TextView) findViewById(R.id.status);
        closeButton = (ImageButton) findViewById(R.id.close);
        backButton =(ImageButton) findViewById(R.id.back);
        shareButton =(ImageButton) findViewById(R.id.share);
        mapButton =(ImageButton) findViewById(R.id.sendText);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        
        taskPlace = MyApplication.getPreferenceStore().taskPlace;
        taskDestination = MyApplication.getPreferenceStore().taskDestination;
        initMap();
        // Each coordinate is parsed only when its stored text is non-empty and non-null;
        // parseDoubleOr falls back to 0.0 for text that is not a number.
        if (!("").equals(MyApplication.getPreferenceStore().startLatitude) && MyApplication.getPreferenceStore().startLatitude != null) {
            startLat = AppUtils.parseDoubleOr(MyApplication.getPreferenceStore().startLatitude, 0.0);
        }
        if (!("").equals(MyApplication.getPreferenceStore().startLongitude) && MyApplication.getPreferenceStore().startLongitude != null) {
            startLng = AppUtils.parseDoubleOr(MyApplication.getPreferenceStore().startLongitude, 0.0);
        }
        if (!("").equals(MyApplication.getPreferenceStore().endLatitude) && MyApplication.getPreferenceStore().endLatitude != null) {
            endLat = AppUtils.parseDoubleOr(MyApplication.getPreferenceStore().endLatitude, 0.0);
        }
        if (!("").equals(MyApplication.getPreferenceStore().endLongitude) && MyApplication.getPreferenceStore().endLongitude != null) {
            endLng = AppUtils.parseDoubleOr(MyApplication.getPreferenceStore().endLongitude, 0.0);
        }
        statusView.setText(MyApplication.getPreferenceStore().stateWord);
        taskId = MyApplication.getPreferenceStore().taskId;
        markerIconRes = resolveMarkerIcon(taskId);

        // The listener is set before the search starts, so the asynchronous result has somewhere
        // to go.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        searchRoute(new LatLonPoint(startLat, startLng), new LatLonPoint(endLat, endLng));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 0 is success, and only the first path is drawn. Codes 27 and 32 get their own toasts,
     * and any other code is shown in a generic one.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    routeResult = result;
                    DrivePath drivePath = routeResult.getPaths().get(0);
                    map.clear();// 清理地图上的所有覆盖物
                    mainRouteOverlay = new DrivingRouteRedOverlay(this, this, map, drivePath, routeResult.getStartPos(), routeResult.getTargetPos());
                    mainRouteOverlay.setNodeIconVisibility(false);// 是否用节点图标显示
                    peerRouteOverlay = new DrivingRouteBitmapOverlay(this, this, map, drivePath, routeResult.getStartPos(),routeResult.getTargetPos());
                    peerRouteOverlay.setNodeIconVisibility(false);// 是否用节点图标显示
                    mainRouteOverlay.removeFromMap();
                    // Both overlays are built on every search, and the stored status picks which
                    // one is added: "1" shows the peer overlay, anything else the main one.
                    if(!TextUtils.isEmpty(MyApplication.getPreferenceStore().status)&&"1".equals(MyApplication.getPreferenceStore().status)){
                        peerRouteOverlay.addToMap();
                        peerRouteOverlay.zoomToSpan();
                    }else{
                        mainRouteOverlay.addToMap();
                        mainRouteOverlay.zoomToSpan();
                    }
                } else {
                    Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        } else if (rCode == 27) {
            Toast.makeText(this, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
        } else if (rCode == 32) {
            Toast.makeText(this, "key验证无效！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "未知错误，请稍后重试!错误码为" + rCode, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * EventBus calls this on the main thread because of its method name. An enabled flag marks the
     * other party as navigating, swaps to the peer overlay and starts polling; a disabled flag
     * cancels polling and swaps back. The overlays are swapped only after a route search has built
     * both.
     */
    public void onEventMainThread(FlagState p){
        if(p.enabled==true){
        	peerNavigating = true;
        	statusView.setText("对方已开启导航");
        	if (mainRouteOverlay != null&&peerRouteOverlay!=null) {
                mainRouteOverlay.removeFromMap();
                peerRouteOverlay.removeFromMap();
                peerRouteOverlay.addToMap();
                peerRouteOverlay.zoomToSpan();
            }
        	startPolling();
        }else{
        	peerNavigating = false;
        	statusView.setText("对方已关闭导航");
        	startLocation();
        	if (mainRouteOverlay != null&&peerRouteOverlay!=null) {
        	    peerRouteOverlay.removeFromMap();
        		mainRouteOverlay.removeFromMap();
        		mainRouteOverlay.addToMap();
        		mainRouteOverlay.zoomToSpan();
        	}
        }
        
    }
    /**
     * Polling stops while the screen is hidden; onResume restarts it only if the other party was
     * navigating.
     */
    @Override
    protected void onPause() {
        super.onPause();
        startLocation();
    }

    /**
     * Set by FlagState events and read by onResume to decide whether polling resumes.
     */
    boolean peerNavigating = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (peerNavigating) {
            startPolling();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {
    }

    /**
     * Passes every reply to the base class first, then handles the position and close replies by
     * request name.
     */
    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);
        if("hxcNavigateTaskPosition".equals(netMessage.threadName)){
            NavigateTaskPositionBean navigateTaskPositionBean = (NavigateTaskPositionBean) netMessage.responsebean;
            // The receiver position is converted and compared exactly with startLat and startLng.
            // The marker is replaced only when either value changed, so a repeated reply with the
            // same position leaves the map alone.
            CoordinatePoint coordinate = CoordinateConverter.convert(new CoordinatePoint(AppUtils.parseDoubleOr(navigateTaskPositionBean.detail.current.receiver.latitude,0.0), AppUtils.parseDoubleOr(navigateTaskPositionBean.detail.current.receiver.longitude,0.0)));
            if (coordinate.latitude != startLat || coordinate.longitude != startLng) {
                startLat = coordinate.latitude;
                startLng = coordinate.longitude;
                if (startMarker2 != null) {
                    startMarker2.remove();
                }
                // 在移动监控器当前位置添加了Marker
                startMarker2 = map.addMarker(new MarkerOptions().position(new LatLng(startLat, startLng)).title(null).icon(BitmapDescriptorFactory.fromResource(markerIconRes)));
            }

            // The sender part is optional: with no sender, or an empty latitude or longitude, the
            // sender marker and endLat and endLng keep their values.
            if (navigateTaskPositionBean.detail.current.sender != null && !TextUtils.isEmpty(navigateTaskPositionBean.detail.current.sender.latitude) && !TextUtils.isEmpty(navigateTaskPositionBean.detail.current.sender.longitude)) {
                CoordinatePoint coordinate2 = CoordinateConverter.convert(new CoordinatePoint(AppUtils.parseDoubleOr(navigateTaskPositionBean.detail.current.sender.latitude,0.0), AppUtils.parseDoubleOr(navigateTaskPositionBean.detail.current.sender.longitude,0.0)));
                if (coordinate2.latitude != endLat || coordinate2.longitude != endLng) {// 如果经纬度变了，就添加marker图标
                    endLat = coordinate2.latitude;
                    endLng = coordinate2.longitude;
                    if (endMarker2 != null) {
                        endMarker2.remove();
                    }
                    // 在移动监控器当前位置添加了Marker
                    endMarker2 = map.addMarker(new MarkerOptions().position(new LatLng(endLat, endLng)).title(null).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_lk)));
                }
            }
        }else if("closeNavigateTask".equals(netMessage.threadName)){
            // Putting null for a key removes it from SharedPreferences, and commit writes
            // synchronously before returning.
            SharedPreferences sp = TripPreferences.getDefaultPreferences(this);
            SharedPreferences.Editor e = sp.edit();
            e.putString("taskId", null);
            e.putString("startTime", null);
            e.putString("splatitude", null);
            e.putString("splongitude", null);
            e.putString("eplatitude", null);
            e.putString("eplongitude", null);
            e.putString("currentStateWord", null);
            e.commit();
        }
    }

}
