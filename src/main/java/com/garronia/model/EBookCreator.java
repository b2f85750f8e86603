/*
 * Recreates EBook objects from a Parcel. createFromParcel and newArray forward to fromParcel and
 * createArray, and new arrays are filled with nulls.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EBookCreator implements Parcelable.Creator<EBook> {

    public EBook fromParcel(Parcel in) { return new EBook(in); }
    public EBook[] createArray(int size) { return new EBook[size]; }

    @Override
    public EBook createFromParcel(Parcel in) { return fromParcel(in); }

    @Override
    public EBook[] newArray(int size) { return createArray(size); }
}
