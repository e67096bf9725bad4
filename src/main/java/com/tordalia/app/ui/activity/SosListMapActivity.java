/*
 * Places rescue points on a map from the launching Intent: an optional SOS position given as
 * string coordinates, and a JSON result whose "resuceOrgList" holds rescue organisations. onCreate
 * sets up the map and hides the navigation, clear and sliding-panel controls. It then reads the
 * extras and builds the markers through showRescueResult. onMapLoaded later shows those markers
 * with showRoutes, or only centres on the SOS point when no results extra was passed.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.map.overlay.MarkerItem;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.net.ResultJsonHelp;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.base.PoiData;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;

import org.json.JSONArray;
import org.json.JSONObject;

public class SosListMapActivity extends BasePoiMapActivity {
    private Bitmap       markerIcon;
    private SlidingPanel slidingPanel;
    private String       results, sosName, sosLongitude, sosLatitude, sosAddress, sosTele;

    /**
     * Markers are keyed by position: the SOS point gets "0" and the organisations get "1" to "n".
     * For example, three organisations give the keys "0" through "3", so the SOS marker never
     * shares a key with an organisation.
     */
    public void showRescueResult(ResultJson resultJson) {
        clearMarkers(poiData);

        // The SOS marker is added only when both coordinate strings are non-empty; they are parsed
        // with Double.valueOf.
        if ((!StringUtils.isEmpty(this.sosLatitude)) && !(StringUtils.isEmpty(this.sosLongitude))) {
            markerIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.rescue_diaoche);
            MarkerItem item =
                    MarkerItem.createFromBitmap(markerIcon, Double.valueOf(this.sosLatitude).doubleValue(), Double.valueOf(this.sosLongitude)
                            .doubleValue());
            item.setExtra(new PoiData(this.sosName, this.sosTele, this.sosAddress));
            poiData.putItem("0", item);
        }

        // A missing key or a malformed entry throws and ends the loop. Organisations already added
        // stay in poiData, and drawRoute below still runs with them.
        try {
            JSONArray array = resultJson.detail.getJSONArray("resuceOrgList");
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = array.getJSONObject(i);
                String orgName = item.getString("orgName");
                double longitude = item.getDouble("longitude");
                double latitude = item.getDouble("latitude");
                String orgAddress = item.getString("orgAddress");
                String rescuePhone = item.getString("phone");
                String dateTime = item.getString("desc");

                markerIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.rescue_diaoche);
                MarkerItem marker = MarkerItem.createFromBitmap(markerIcon, latitude, longitude);
                marker.setExtra(new PoiData(orgName, rescuePhone, orgAddress));
                poiData.putItem((i + 1) + "", marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        drawRoute(poiData);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_list_map);
        initMap();
        setNeedsCenter(false);
        setAnimateCamera(true);
        setTitles(R.string.rescueposition);
        findView(R.id.nav_button).setVisibility(View.INVISIBLE);
        findView(R.id.clear_overlay).setVisibility(View.INVISIBLE);
        slidingPanel = (SlidingPanel) findViewById(R.id.sliding_panel);
        slidingPanel.setVisibility(View.GONE);
        Intent intent = getIntent();
        results = intent.getStringExtra("results");
        sosName = intent.getStringExtra("sosname");
        sosLongitude = intent.getStringExtra("soslongitude");
        sosLatitude = intent.getStringExtra("soslatitude");
        sosAddress = intent.getStringExtra("sosaddress");
        sosTele = intent.getStringExtra("sostele");
        showRescueResult(ResultJsonHelp.unpackResult(results));
    }

    @Override
    public void onMapLoaded() {
        // Without a results extra, the map only centres on the SOS point, and only if both its
        // coordinates are present. Otherwise showRoutes shows the markers built in onCreate.
        if (results == null) {
            if (!StringUtils.isEmpty(sosLatitude) && !StringUtils.isEmpty(sosLongitude))
                centerOn(Double.valueOf(sosLatitude), Double.valueOf(sosLongitude));
        } else {
            showRoutes(poiData);
        }
    }
}
