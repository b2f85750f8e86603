/*
 * Rebuilds News objects from a Parcel through its Parcel constructor. newArray returns an all-null
 * array of the requested size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsCreator implements Parcelable.Creator<News> {
    @Override
    public News createFromParcel(Parcel in) {
        return new News(in);
    }

    @Override
    public News[] newArray(int size) {
        return new News[size];
    }
}
