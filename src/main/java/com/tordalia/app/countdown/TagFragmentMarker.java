/*
 * A map overlay item for the tag picker that is drawn at the activity's location field, with a
 * fixed icon and the key "tag".
 */
package com.tordalia.app.countdown;

import com.amap.api.maps.model.LatLng;
import com.tordalia.app.R;
import com.tordalia.app.map.overlay.OverlayItem;

/**
 * 标注图标
 */
class TagFragmentMarker extends OverlayItem {
    final TagPickerFragment fragment;

    TagFragmentMarker(TagPickerFragment tagPickerFragment) {
        super();
        fragment = tagPickerFragment;
    }

    @Override
    public LatLng getPosition() {
        // The position is read fresh on every call, so it follows later writes to
        // activity.location. It is null if no point was pending when the screen opened.
        return fragment.activity.location;
    }

    @Override
    public int getIconRes() {
        return R.drawable.v360_tools_map_button_view_location;
    }

    @Override
    public String getKey() {
        return "tag";
    }
}
