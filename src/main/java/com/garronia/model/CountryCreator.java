package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator, so the Object-returning overrides delegate to the typed Country helpers.
 */
final class CountryCreator implements Parcelable.Creator {
    public Country readCountry(Parcel in) {
        return new Country(in);
    }

    public Country[] newCountryArray(int size) {
        return new Country[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readCountry(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newCountryArray(size);
    }
}
