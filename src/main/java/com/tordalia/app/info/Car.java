/*
 * Parcelable car style: writeToParcel writes its thirteen strings in declaration order, and
 * CarCreator must read them back in exactly that order.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car style of a series. The eight catalogue strings are parcelled first, the style
 * fields after them.
 */
public class Car implements Parcelable {
	/**
	 * Raw Creator type; the creator it holds defines how a Car is rebuilt.
	 */
	public static final Parcelable.Creator CREATOR = new CarCreator();

	public String carId;
	public String carName;
	public String brandId;
	public String brandName;
	public String seriesId;
	public String seriesName;
	public String picUrl;
	public String price;

	public String styleId;
	public String styleName;
	public String styleYear;
	public String recommendPrice;
	public String merchantPrice;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(carId);
		dest.writeString(carName);
		dest.writeString(brandId);
		dest.writeString(brandName);
		dest.writeString(seriesId);
		dest.writeString(seriesName);
		dest.writeString(picUrl);
		dest.writeString(price);
		// The style fields follow; adding or moving a write here without the same change in the
		// creator shifts every later field.
		dest.writeString(styleId);
		dest.writeString(styleName);
		dest.writeString(styleYear);
		dest.writeString(recommendPrice);
		dest.writeString(merchantPrice);
	}
}
