/*
 * Shows one vehicle, taken from MyApplication's temporary object under "show_car", as a rotated
 * marker on the map with its plate and owner in a panel. onCreate reads the vehicle and the
 * "vehicleflag" extra before calling super. setupViews then wires the views and calls
 * addLocationMarker to fill the labels. The marker itself is added only in onMapLoaded, through
 * getStoragePath, after the camera is centred. Network failures and errors are ignored, and
 * startLocation has an empty body.
 */
package com.tordalia.app.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.client.ui.activity.BaseChatPoiMapActivity;

public class SingleCarMapActivity extends BaseChatPoiMapActivity {
    VehicleListBean.Vehicle vehicle;
    private TextView        plateText;
    private TextView        ownerText;
    private TextView        statusText;
    private View            backButton, trackPanel;
    private int             vehicleFlag = 0;
    public static int       VEHICLE_FLAG_DEFAULT = 0, VEHICLE_FLAG_ALT = 1;

    /**
     * Fills the plate and owner labels from the vehicle and hides the status label, so setupViews
     * must have looked up those views first.
     */
    private void addLocationMarker() {
        plateText.setText(vehicle.licensePlateNo);
        ownerText.setText(vehicle.ownerName);
        statusText.setVisibility(View.GONE);
        findView(R.id.fetch_location_bt).setOnClickListener(new NavigateClickListener(this));
    }

    /**
     * Builds the marker at the vehicle's coordinates, rotated by its direction and carrying the
     * vehicle as extra data, then stores it in poiData under vehicleId and draws that set.
     */
    private void getStoragePath() {
        MarkerItem item =
                MarkerItem.createFromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.vehicle_origin_new), vehicle.latitude,
                        vehicle.longitude);
        item.setExtra(vehicle);
        item.setRotation(vehicle.direction);
        poiData.putItem(vehicle.vehicleId, item);
        drawRoute(poiData);
    }

    @Override
    protected void initMap() {
        super.initMap();
        setNeedsCenter(false);
        // With the listener cleared, a tap on a marker runs no handler from this activity.
        getMap2().setOnMarkerClickListener(null);
    }

    @Override
    protected void startLocation() {
    }

    @Override
    protected void setupViews() {
        setLeftBack();
        setTitles(vehicle.licensePlateNo);
        backButton = findView(R.id.ic_back);
        backButton.setOnClickListener(new BackClickListener(this));
        trackPanel = findView(R.id.back_single_car_view);
        // Flag 0 (VEHICLE_FLAG_DEFAULT, also the default for the extra) hides the track panel; any
        // other value, such as VEHICLE_FLAG_ALT, shows it.
        if (vehicleFlag == 0) {
            trackPanel.setVisibility(View.GONE);
        } else {
            trackPanel.setVisibility(View.VISIBLE);
        }
        trackPanel.setOnClickListener(new ToggleClickListener(this));
        plateText = findView(R.id.vehicle_license_plate_no);
        ownerText = findView(R.id.module_vehicleleft_tv);
        statusText = findView(R.id.module_vehicleright_tv);
        findViewById(R.id.map_layout).setOnTouchListener(new MapTouchListener(this));

        addLocationMarker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        vehicleFlag = getIntent().getIntExtra("vehicleflag", VEHICLE_FLAG_DEFAULT);
        vehicle = (VehicleListBean.Vehicle) MyApplication.takeTempObject("show_car");
        // Without a vehicle there is nothing to show, but super.onCreate still runs before
        // finish() so the activity is created before it closes.
        if (vehicle == null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // A coordinate below 0.1, such as a latitude of 0.0, counts as no location. finish() is
        // requested without a return, so the layout and views are still set up.
        if (vehicle.latitude < 0.1 || vehicle.longitude < 0.1) {
            Toast.makeText(this, R.string.location_not_found, Toast.LENGTH_SHORT).show();
            finish();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_car_map);
        setupViews();

    }

    @Override
    public void uiFailure(OFNetMessage netMessage) {
    }

    @Override
    public void uiError(OFNetMessage netMessage) {
    }

    @Override
    public void onMapLoaded() {
        // onCreate may have finished with no vehicle, so there is nothing to centre on.
        if (vehicle == null) {
            return;
        }
        centerOnZoom(vehicle.latitude, vehicle.longitude, MyApplication.defaultZoom);
        getStoragePath();
    }
}
