/*
 * Parcelable car series: writeToParcel writes twenty-four strings, first the sixteen detail fields
 * and then the eight list fields, and SeriesCreator has to read them back in that same order. The
 * header id lives only in memory.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car series. The sixteen detail strings come first in the parcel, the list fields
 * after them; the header id only groups rows in the list.
 */
public class Series implements Parcelable {
	/**
	 * Raw Creator type; its read order must match writeToParcel below.
	 */
	public static final Parcelable.Creator CREATOR = new SeriesCreator();

	public String seriesId;
	public String seriesName;
	public String brandId;
	public String brandName;
	public String picUrl;
	public String minPrice;
	public String maxPrice;
	public String level;
	public String displacement;
	public String gearbox;
	public String fuelType;
	public String bodyType;
	public String seats;
	public String manufacturer;
	public String country;
	public String description;

	public String id;
	public String name;
	public String parentName;
	public String priceRange;
	public String imageUrl;
	public String galleryCount;
	public String displacementList;
	public String productId;
	/**
	 * Never written to the parcel, so it is not carried across one.
	 */
	private long headerId;

	public long getHeaderId() {
		return headerId;
	}

	public void setHeaderId(long headerId) {
		this.headerId = headerId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The detail fields, in declaration order.
		dest.writeString(seriesId);
		dest.writeString(seriesName);
		dest.writeString(brandId);
		dest.writeString(brandName);
		dest.writeString(picUrl);
		dest.writeString(minPrice);
		dest.writeString(maxPrice);
		dest.writeString(level);
		dest.writeString(displacement);
		dest.writeString(gearbox);
		dest.writeString(fuelType);
		dest.writeString(bodyType);
		dest.writeString(seats);
		dest.writeString(manufacturer);
		dest.writeString(country);
		dest.writeString(description);
		// The list fields follow; adding or moving a write here shifts everything the creator
		// reads after it.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(parentName);
		dest.writeString(priceRange);
		dest.writeString(imageUrl);
		dest.writeString(galleryCount);
		dest.writeString(displacementList);
		dest.writeString(productId);
	}
}
