/*
 * Parcelable creator that rebuilds a RadioCategory through its Parcel constructor and allocates
 * typed arrays, with each interface method delegating to a named helper.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RadioCategoryCreator implements Parcelable.Creator<RadioCategory> {
    public RadioCategory createCategory(Parcel parcel) {
        return new RadioCategory(parcel);
    }

    public RadioCategory[] newCategoryArray(int size) {
        return new RadioCategory[size];
    }

    @Override
    public RadioCategory createFromParcel(Parcel parcel) {
        return createCategory(parcel);
    }

    @Override
    public RadioCategory[] newArray(int size) {
        // The array starts with size null slots.
        return newCategoryArray(size);
    }
}
