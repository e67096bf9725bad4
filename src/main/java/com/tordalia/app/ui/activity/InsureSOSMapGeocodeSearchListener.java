/*
 * Handles reverse-geocode replies for the insurance map by writing the formatted address into the
 * activity's address field; forward-geocode replies are dropped.
 */
package com.tordalia.app.ui.activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Fills the incident address with the reverse-geocoded name of the picked point.
 */
class InsureSOSMapGeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

    final InsureSOSMapActivity activity;

    InsureSOSMapGeocodeSearchListener(InsureSOSMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Forward lookups are not handled, so their results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Code 0 is success; any other code leaves the address as it was.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
            activity.addressField.setText(result.getRegeocodeAddress().getFormatAddress());
        }
    }
}
