/* Stand-in for the AMap search SDK: a reverse-geocoding question; only the point matters to the stand-in. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /**
     * radius and latLonType are ignored here, unlike the real query.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
