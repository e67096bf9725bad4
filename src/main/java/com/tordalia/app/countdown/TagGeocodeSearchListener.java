/*
 * Turns a reverse-geocode answer for the tagged point into an address string, stores it on the map
 * screen and shows it through the fragment.
 */
package com.tordalia.app.countdown;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 逆地理编码结果：把标注点的地址交给页面并显示
 */
class TagGeocodeSearchListener implements OnGeocodeSearchListener {
    final TagPickerFragment fragment;

    TagGeocodeSearchListener(TagPickerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forward geocoding is not used here, so its results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 0 with an address counts; otherwise the loading state stays.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
            // Stored on the activity so the address outlives this callback.
            fragment.activity.address = result.getRegeocodeAddress().getFormatAddress();
            fragment.showAddress(fragment.activity.address);
        }
    }
}
