/*
 * Rebuilds a Car from a Parcel by reading thirteen strings in a fixed order, and makes Car arrays.
 * The two Creator overrides only forward to these typed helpers, so the raw Creator still yields
 * Car objects.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

class CarCreator implements Parcelable.Creator {
    
    /**
     * Parcel reads are positional, so this order must match the order the Car fields were written.
     * One slip shifts every later value into the wrong field.
     */
    public Car readCar(final Parcel parcel) {
        final Car car = new Car();
        car.carId = parcel.readString();
        car.carName = parcel.readString();
        car.brandId = parcel.readString();
        car.brandName = parcel.readString();
        car.seriesId = parcel.readString();
        car.seriesName = parcel.readString();
        car.picUrl = parcel.readString();
        car.price = parcel.readString();
        car.styleId = parcel.readString();
        car.styleName = parcel.readString();
        car.styleYear = parcel.readString();
        car.recommendPrice = parcel.readString();
        car.merchantPrice = parcel.readString();
        return car;
    }
    
    public Car[] newCarArray(int size) {
        return new Car[size];
    }
    
    @Override
    public Object createFromParcel(Parcel source) {
        return readCar(source);
    }
    
    @Override
    public Object[] newArray(int size) {
        return newCarArray(size);
    }
}
