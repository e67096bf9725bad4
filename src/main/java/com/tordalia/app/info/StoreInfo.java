/*
 * Parcelable dealer store: eleven strings written in declaration order, which StoreInfoCreator
 * must read back in the same order.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dealer store of a city. The seven detail strings come first in the parcel,
 * the city id and the phones after them.
 */
public class StoreInfo implements Parcelable {
	/**
	 * Raw Creator type; its reads must match the writes below.
	 */
	public static final Parcelable.Creator CREATOR = new StoreInfoCreator();

	public String storeId;
	public String storeName;
	public String address;
	public String phone;
	public String longitude;
	public String latitude;
	public String cityName;

	public String cityId;
	public String salePhone;
	public String servicePhone;
	public String rescuePhone;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(storeId);
		dest.writeString(storeName);
		dest.writeString(address);
		dest.writeString(phone);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(cityName);
		// The city id and the three phone numbers follow the detail block; reorder both sides
		// together.
		dest.writeString(cityId);
		dest.writeString(salePhone);
		dest.writeString(servicePhone);
		dest.writeString(rescuePhone);
	}
}
