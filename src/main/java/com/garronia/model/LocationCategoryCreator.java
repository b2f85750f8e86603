/*
 * Rebuilds LocationCategory objects from a Parcel through its Parcel constructor. newArray returns
 * an all-null array of the requested size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationCategoryCreator implements Parcelable.Creator<LocationCategory> {
    @Override
    public LocationCategory createFromParcel(Parcel in) {
        return new LocationCategory(in);
    }

    @Override
    public LocationCategory[] newArray(int size) {
        return new LocationCategory[size];
    }
}
