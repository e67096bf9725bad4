/*
 * Hosts the map picker fragment and a confirm button; the fields below are shared state that the
 * fragment and its listeners fill while the user picks a spot.
 */
package com.tordalia.app.countdown;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.R;

/**
 * 地图标注：选取模式拖动地图取地址，点确定返回坐标和地址；察看模式（SHOW_TOUR）只显示标注
 */
public class TagInMapActivity extends FragmentActivity {
    LatLng location;
    /**
     * Written by the reverse-geocode listener when a lookup succeeds.
     */
    String address;
    boolean addressPicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taginmap);
        View confirmButton = findViewById(R.id.tag_confirm);
        confirmButton.setOnClickListener(new TagInMapConfirmListener(this));
        // In show mode there is nothing to confirm, so the button is hidden.
        confirmButton.setVisibility(getIntent().getBooleanExtra("SHOW_TOUR", false) ? View.GONE : View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.tag_map_container, new TagPickerFragment(this)).commit();
    }
}
