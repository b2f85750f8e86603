/*
 * Rebuilds ThemeSpecTab objects and arrays from a Parcel; the raw Parcelable.Creator methods pass
 * straight through to the typed createTab and newTabArray.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeSpecTabCreator implements Parcelable.Creator {
    public ThemeSpecTab createTab(Parcel source) {
        return new ThemeSpecTab(source);
    }

    public ThemeSpecTab[] newTabArray(int size) {
        return new ThemeSpecTab[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createTab(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTabArray(size);
    }
}
