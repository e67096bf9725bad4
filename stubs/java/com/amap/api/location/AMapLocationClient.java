/* Stand-in for the AMap location SDK: from startLocation on, posts a fix to the listener on the main looper every interval; the fix comes from system property "amap.location" ("lat,lon" or "lat,lon,city", default the app's ServerConfig.defaultLocation), or is a failed fix when "amap.location.error" holds an error code. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.RegeocodeAddress;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, option.interval);
            if (listener != null)
                listener.onLocationChanged(currentFix());
        }
    };

    /**
     * The context is ignored here.
     */
    public AMapLocationClient(Context context) {
    }

    public static AMapLocation currentFix() {
        String error = System.getProperty("amap.location.error");
        if (error != null)
            return new AMapLocation(Integer.parseInt(error.trim()), 0, 0, null, null);
        // default point copied from com.tordalia.app.ServerConfig.defaultLocation
        String[] f = System.getProperty("amap.location", "35.646841,104.953676").split(",");
        double latitude = Double.parseDouble(f[0].trim()), longitude = Double.parseDouble(f[1].trim());
        RegeocodeAddress place = RegeocodeAddress.nearest(latitude, longitude);
        return new AMapLocation(0, latitude, longitude, f.length > 2 ? f[2].trim() : place.getCity(), place.getFormatAddress());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
