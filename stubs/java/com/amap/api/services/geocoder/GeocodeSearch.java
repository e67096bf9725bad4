/* Stand-in for the AMap search SDK: reverse geocoding names the nearest city of RegeocodeAddress's table, answered on the main looper with code 0 (the app's success test). */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public static final String AMAP = "autonavi";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * No request leaves the device here, while the real search asks the AMap service.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(
                RegeocodeAddress.nearest(query.getPoint().getLatitude(), query.getPoint().getLongitude()));
        handler.post(() -> listener.onRegeocodeSearched(result, 0));
    }
}
