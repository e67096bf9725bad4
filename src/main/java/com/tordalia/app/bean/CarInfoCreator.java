/*
 * Rebuilds CarInfo objects from a Parcel by passing it to CarInfo's Parcel constructor, and makes
 * CarInfo arrays of a given size.
 */
package com.tordalia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

class CarInfoCreator implements  Parcelable.Creator<CarInfo>{
    public CarInfo createFromParcel(Parcel in) {
        return new CarInfo(in);
    }

    public CarInfo[] newArray(int size) {
        return new CarInfo[size];
    }
}
