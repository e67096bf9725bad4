/*
 * Rebuilds a Series from a Parcel by reading its string fields in a fixed order, and makes Series
 * arrays. createFromParcel and newArray just forward to these typed helpers, so the raw Creator
 * still hands back Series objects.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

class SeriesCreator implements Parcelable.Creator {
    
    /**
     * Reads twenty-four strings in sequence; the order must mirror how Series writes itself, or fields
     * after the first mismatch receive the wrong values.
     */
    public Series readSeries(Parcel parcel) {
        // Starts from an empty Series and overwrites each field in turn. A string written as null
        // comes back as null, so any field may be null after reading.
        Series series = new Series();
        series.seriesId = parcel.readString();
        series.seriesName = parcel.readString();
        series.brandId = parcel.readString();
        series.brandName = parcel.readString();
        series.picUrl = parcel.readString();
        series.minPrice = parcel.readString();
        series.maxPrice = parcel.readString();
        series.level = parcel.readString();
        series.displacement = parcel.readString();
        series.gearbox = parcel.readString();
        series.fuelType = parcel.readString();
        series.bodyType = parcel.readString();
        series.seats = parcel.readString();
        series.manufacturer = parcel.readString();
        series.country = parcel.readString();
        series.description = parcel.readString();
        // id and name are separate slots from seriesId and seriesName. The parcel carries both
        // pairs, each in its own position.
        series.id = parcel.readString();
        series.name = parcel.readString();
        series.parentName = parcel.readString();
        series.priceRange = parcel.readString();
        series.imageUrl = parcel.readString();
        series.galleryCount = parcel.readString();
        series.displacementList = parcel.readString();
        series.productId = parcel.readString();
        return series;
    }
    
    /**
     * Every element of the new array starts as null.
     */
    public Series[] newSeriesArray(int size) {
        return new Series[size];
    }
    
    @Override
    public Object createFromParcel(Parcel source) {
        return readSeries(source);
    }
    
    @Override
    public Object[] newArray(int size) {
        return newSeriesArray(size);
    }
}
