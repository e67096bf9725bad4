/*
 * Turns a Parcel back into a StoreInfo from eleven strings, and makes StoreInfo arrays. The
 * Creator overrides forward to these typed helpers.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

class StoreInfoCreator implements Parcelable.Creator {
    
    /**
     * Eleven strings read in write order; reordering or dropping one misaligns the rest.
     */
    public StoreInfo readStoreInfo(final Parcel parcel)
    {
        // Starts with a default StoreInfo. Every field below is then overwritten, and gets null
        // wherever null was written.
        StoreInfo obj=new StoreInfo();
        obj.storeId = parcel.readString();
        obj.storeName = parcel.readString();
        obj.address = parcel.readString();
        obj.phone = parcel.readString();
        // Coordinates are read as strings, so no number parsing or range check happens here.
        obj.longitude = parcel.readString();
        obj.latitude = parcel.readString();
        obj.cityName = parcel.readString();
        obj.cityId = parcel.readString();
        obj.salePhone = parcel.readString();
        obj.servicePhone = parcel.readString();
        obj.rescuePhone = parcel.readString();
        return obj;
    }
    
    
    /**
     * Every element of the new array starts as null.
     */
    public StoreInfo[] newStoreInfoArray(int size) {
        return new StoreInfo[size];
    }
    
    @Override
    public Object createFromParcel(Parcel source) {
        return readStoreInfo(source);
    }
    
    @Override
    public Object[] newArray(int size) {
        return newStoreInfoArray(size);
    }
}
