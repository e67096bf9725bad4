/* Stand-in for the Baidu navigation SDK: a route point (longitude first, as the SDK takes it) with its coordinate system. */
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    public enum CoordinateType {
        GCJ02, WGS84, BD09LL
    }

    private final double longitude;
    private final double latitude;
    private final CoordinateType coordinateType;

    /**
     * The name and description are dropped, so this node, unlike the SDK's, has no getters for
     * them.
     */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }
}
