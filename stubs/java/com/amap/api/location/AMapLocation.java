/* Stand-in for the AMap location SDK: a fix with its error code (0 = good), city and address; the address is also the extras' "desc". */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String city;
    private final String address;

    public AMapLocation(int errorCode, double latitude, double longitude, String city, String address) {
        super("amap");
        this.errorCode = errorCode;
        this.city = city;
        this.address = address;
        setLatitude(latitude);
        setLongitude(longitude);
        Bundle extras = new Bundle();
        extras.putString("desc", address);
        setExtras(extras);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
