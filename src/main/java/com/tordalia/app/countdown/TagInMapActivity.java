package com.tordalia.app.countdown;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;

/**
 * 地图标注：选取模式拖动地图取地址，点确定返回坐标和地址；察看模式（SHOW_TOUR）只显示标注
 */
public class TagInMapActivity extends FragmentActivity {
    LatLng location;
    String address;
    boolean addressPicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout mapContainer = new FrameLayout(this);
        mapContainer.setId(View.generateViewId());
        layout.addView(mapContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirmButton = new Button(this);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new TagInMapConfirmListener(this));
        confirmButton.setVisibility(getIntent().getBooleanExtra("SHOW_TOUR", false) ? View.GONE : View.VISIBLE);
        layout.addView(confirmButton);
        setContentView(layout);
        getSupportFragmentManager().beginTransaction().add(mapContainer.getId(), new TagPickerFragment(this)).commit();
    }
}
