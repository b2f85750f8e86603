/*
 * Rebuilds NewsCategory objects from a Parcel through its Parcel constructor. newArray returns an
 * all-null array of the requested size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsCategoryCreator implements Parcelable.Creator<NewsCategory> {
    @Override
    public NewsCategory createFromParcel(Parcel in) {
        return new NewsCategory(in);
    }

    @Override
    public NewsCategory[] newArray(int size) {
        return new NewsCategory[size];
    }
}
