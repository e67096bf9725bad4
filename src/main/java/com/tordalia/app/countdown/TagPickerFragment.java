/*
 * The map fragment behind TagInMapActivity, which either shows a saved point or lets the user pick
 * one by panning the map under a fixed pin. createContentView loads the view-only flag and the
 * pending point into the activity's addressPicked and location fields, and onMapLoaded then
 * centers the camera on that point. In pick mode each finished camera move reads the coordinate
 * under the pin, starts an asynchronous reverse-geocode and shows a spinner, and the listener
 * built in onActivityCreated receives the reply. The marker and the confirm listener read the same
 * activity fields.
 */
package com.tordalia.app.countdown;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.tordalia.app.R;
import com.tordalia.app.ui.fragment.AMapFragment;

/**
 * 地址选择Fragment
 */
@SuppressLint("ValidFragment")
class TagPickerFragment extends AMapFragment implements TextWatcher {
    /**
     * The activity's location and addressPicked fields are the state this fragment shares with the
     * marker and the confirm listener.
     */
    final TagInMapActivity activity;
    private ImageView pinImage;
    private TextView addressText;
    private RelativeLayout infoLayout;
    private ProgressBar progressBar;
    private GeocodeSearch geocodeSearch;

    TagPickerFragment(TagInMapActivity tagInMapActivity) {
        super();
        activity = tagInMapActivity;
    }

    /**
     * Swaps the spinner for the address text. It assumes createContentView has already bound the
     * views.
     */
    void showAddress(String address) {
        infoLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        addressText.setVisibility(View.VISIBLE);
        addressText.setText(address);
    }

    /**
     * Hides the old address while a query is in flight, so stale text is never shown for a new pin
     * position.
     */
    private void showLoading() {
        infoLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        addressText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected View createContentView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {

        // A missing extra yields false, which means pick mode.
        activity.addressPicked = activity.getIntent().getBooleanExtra("SHOW_TOUR", false);
        View layout = layoutinflater.inflate(R.layout.motorcade_tag_in_map, null);
        pinImage = (ImageView) layout.findViewById(R.id.marker_image);
        addressText = (TextView) layout.findViewById(R.id.tv_addr);
        infoLayout = (RelativeLayout) layout.findViewById(R.id.rl_info);
        progressBar = (ProgressBar) layout.findViewById(R.id.pb_refresh_geo);
        //取出启动页面时暂存的坐标点
        activity.location = TagMapBridge.takePendingPoint("SHOW_TOUR");

        //察看标注模式只显示地图，不处理其它
        if (activity.addressPicked) {
            // Hiding the pin also turns off geocoding, because onCameraChangeFinish checks the
            // pin's visibility.
            pinImage.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }

        return layout;
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The search object is created here and used by onCameraChangeFinish for every pin move.
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(new TagGeocodeSearchListener(this));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraposition) {
        super.onCameraChangeFinish(cameraposition);
        // The pin's visibility doubles as the mode flag, so only pick mode queries.
        if (pinImage.getVisibility() == View.VISIBLE) {
            // Overwrites location on every settle, so Confirm returns the latest pin position even
            // before its address arrives.
            activity.location = getLatLngAt(pinImage);
            LatLonPoint lonPoint = new LatLonPoint(activity.location.latitude, activity.location.longitude);
            RegeocodeQuery query = new RegeocodeQuery(lonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocodeSearch.getFromLocationAsyn(query);
            // The spinner stays until the listener replaces it with an address.
            showLoading();
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Turned off in both modes.
        setLocationEnabled(false);
        //察看标注显示地图，添加标注
        if (activity.addressPicked) {
            // View mode adds the marker at location and centers on it.
            addOverlayItem(new TagFragmentMarker(this));
            moveCamera(activity.location, getDefaultZoom());
        }//选取标注时移动到已有的坐标点
        else if (activity.location != null) {
            // In pick mode with no pending point the camera is not moved.
            moveCamera(activity.location, getDefaultZoom());
        }
    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int count) {
        TextUtils.isEmpty(input.toString().trim());
    }

}
