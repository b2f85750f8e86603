/*
 * Parcelable.Creator for EBookCategory. createFromParcel builds one through the Parcel
 * constructor, and newArray returns an array of the given size holding only nulls.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EBookCategoryCreator implements Parcelable.Creator<EBookCategory> {

    public EBookCategory fromParcel(Parcel in) { return new EBookCategory(in); }
    public EBookCategory[] createArray(int size) { return new EBookCategory[size]; }

    @Override
    public EBookCategory createFromParcel(Parcel in) { return fromParcel(in); }

    @Override
    public EBookCategory[] newArray(int size) { return createArray(size); }
}
