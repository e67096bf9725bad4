/*
 * Tracks a rescue vehicle on a map against the user's car. If a current car exists, onResume
 * schedules a PollingTask every 15 seconds on a daemon Timer created in onCreate, and onPause
 * cancels that task. Each "resuceDynamicInfo" reply updates the status text and redraws the car
 * markers in trackLayer. The first reply also requests the rescue vehicle's earlier track through
 * "segTrackData"; later replies append the rescue car's current position to that path. When the
 * track arrives, or its request fails, getStoragePath frames the cars.
 */
package com.tordalia.app.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.ResuceDynamicInfoBean;
import com.tordalia.app.bean.SegTrackDataBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.map.overlay.OverlayRegistry;
import com.tordalia.app.map.overlay.TrackPoint;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseAMapActivity;
import com.tordalia.app.utils.DateUtils;
import com.tordalia.app.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SosTrackMapActivity extends BaseAMapActivity {
    Timer timer;

    TimerTask timerTask;

    CarInfo carInfo;

    TextView statusText;

    int resuceType;

    boolean firstLoad = true;

    private void requestTrack(String vehicleId, String startTime, String endTime) {
        netPost("segTrackData", PackagePostData.segTrackData(vehicleId, startTime, endTime), SegTrackDataBean.class);
    }

    /**
     * Returns true only when the end is more than 86,400,000 ms after the start, so a span of
     * exactly 24 hours returns false. Both strings must use the yyyy-MM-dd HH:mm:ss pattern.
     */
    private boolean isSpanOverDay(String startTime, String endTime) {
        Date tmp1 = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
        Date tmp2 = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
        return (tmp2.getTime() - tmp1.getTime()) > 24 * 60 * 60 * 1000;
    }

    /**
     * Cancels any earlier task before scheduling a new one, so repeated resumes don't add extra
     * tasks. The new task runs at once and then every 15,000 ms on the timer created in onCreate.
     */
    private void startLocation() {
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }

        timerTask = new PollingTask(this);

        timer.schedule(timerTask, 0, 15 * 1000);
    }

    final void addLocationMarker() {
        // Cancels any earlier request under the same tag before posting the new one.
        cancelNet("resuceDynamicInfo");
        netPost("resuceDynamicInfo", PackagePostData.resuceDynamicInfo(resuceType, carInfo.objId), ResuceDynamicInfoBean.class);
    }

    OverlayRegistry trackLayer = new OverlayRegistry();

    /**
     * With both markers, a line distance under 1 m (0.6 m truncates to 0) centres on the rescue
     * car; otherwise showRoutes handles the layer. With one marker it centres on that one, and
     * with neither the camera stays where it is.
     */
    private void getStoragePath() {
        MarkerItem item = trackLayer.getItem("sosresucecar");
        MarkerItem itemuser = trackLayer.getItem("sosusercar");
        if (item != null && itemuser != null) {
            LatLng p1 = new LatLng(item.getLatitude(), item.getLongitude());
            LatLng p2 = new LatLng(itemuser.getLatitude(), itemuser.getLongitude());
            int distance = (int) AMapUtils.calculateLineDistance(p1, p2);
            if (distance < 1) {
                centerOn(p1.latitude, p1.longitude);
            } else {
                showRoutes(trackLayer);
            }
        } else if (item == null && itemuser != null) {
            centerOn(itemuser.getLatitude(), itemuser.getLongitude());
        } else if (item != null && itemuser == null) {
            centerOn(item.getLatitude(), item.getLongitude());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_track_map);
        initMap();
        setAnimateCamera(true);
        trackLayer.setSelected(true);
        this.resuceType = getIntent().getIntExtra("resuceType", 1);
        if (this.resuceType == 1) {
            setTitles(R.string.rescue_position);
        } else {
            setTitles(R.string.rescue_position02);
        }
        statusText = (TextView) findViewById(R.id.rescue_status);
        // new Timer(true) makes a daemon timer, whose thread doesn't keep the process alive;
        // startLocation depends on it being non-null.
        timer = new Timer(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the task is cancelled, so onResume can schedule a fresh task on the same timer.
        if (timer != null) {
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        carInfo = MyApplication.getCurrentCar();
        if (carInfo != null) {
            startLocation();
        }
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
        // A failed poll shows a waiting message chosen by resuceType. Errors under other tags,
        // apart from segTrackData, are dropped without reaching the superclass.
        if ("resuceDynamicInfo".equals(netMessage.threadName)) {
            if (this.resuceType == 1) {
                statusText.setText(R.string.rescue_wait01);
            } else {
                statusText.setText(R.string.rescue_wait02);
            }
        } else if ("segTrackData".equals(netMessage.threadName)) {
            getStoragePath();
        }
    }

    @Override
    public void uiSuccess(OFNetMessage netMessage) {
        super.uiSuccess(netMessage);
        if ("resuceDynamicInfo".equals(netMessage.threadName)) {
            ResuceDynamicInfoBean data = (ResuceDynamicInfoBean) netMessage.responsebean;
            // The first reply sets the track window from rescueStartTime to now, capped at one
            // day. A rescue that started 30 hours ago gets an end of start plus 24 hours. Clearing
            // firstLoad means the track is requested only once.
            if (firstLoad) {
                trackLayer.setNormalIconName(data.detail.rescueStartTime);
                String timestr = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                if (isSpanOverDay(data.detail.rescueStartTime, timestr)) {
                    Date tmp = DateUtils.parseDate(data.detail.rescueStartTime, "yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    tmp.setTime(tmp.getTime() + (24 * 60 * 60 * 1000));
                    timestr = simpleDateFormat.format(tmp);
                }
                requestTrack(data.detail.rescueVehicleId, data.detail.rescueStartTime, timestr);
                firstLoad = false;
            } else {
                // Later replies append the rescue car's current position; the path is redrawn only
                // once there are at least two points.
                clearRouteLine();
                TrackPoint trackPoint = new TrackPoint(data.detail.resuceLatitude, data.detail.resuceLongitude, 0);
                trackLayer.addTrackPoint(trackPoint);
                if (trackLayer.getTrackPoints().size() > 1) {
                    drawPath(trackLayer);
                }
            }
            statusText.setText(data.detail.note);

            clearMarkerData(trackLayer);
            // Coordinates are truncated to int only for the zero test, so any value between -1 and
            // 1, such as 0.4, counts as missing and no marker is added.
            int wgLatitude_car = (int) data.detail.resuceLatitude;
            int wgLongitude_car = (int) data.detail.resuceLongitude;
            if (wgLatitude_car != 0 && wgLongitude_car != 0) {
                MarkerItem mkItem = MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.basedata_vehicle3), data.detail.resuceLatitude, data.detail.resuceLongitude);
                if (!StringUtils.isEmpty(data.detail.resuceDirection)) {
                    mkItem.setRotation(Integer.valueOf(data.detail.resuceDirection));
                }
                trackLayer.putItem("sosresucecar", mkItem);

            }
            int wgLatitude_g7 = (int) data.detail.userLatitude;
            int wgLongitude_g7 = (int) data.detail.userLongitude;
            if (wgLatitude_g7 != 0 && wgLongitude_g7 != 0) {
                MarkerItem mkItem1 = MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_red), Double.valueOf(data.detail.userLatitude), Double.valueOf(data.detail.userLongitude));
                trackLayer.putItem("sosusercar", mkItem1);
            }
            addMarkers(trackLayer);
        } else if ("segTrackData".equals(netMessage.threadName)) {
            SegTrackDataBean bean = (SegTrackDataBean) netMessage.responsebean;
            ArrayList<SegTrackDataBean.PointList> pointLists = bean.detail.pointList;
            // Clears the old line and appends the whole track to trackLayer; drawPath runs only
            // when there are at least two points.
            clearRouteLine();
            for (SegTrackDataBean.PointList pointList : pointLists) {
                TrackPoint trackPoint = new TrackPoint(pointList.latitude, pointList.longitude, 0);
                trackLayer.addTrackPoint(trackPoint);
            }
            if (trackLayer.getTrackPoints().size() > 1) {
                drawPath(trackLayer);
            }
            getStoragePath();
        }
    }
}
