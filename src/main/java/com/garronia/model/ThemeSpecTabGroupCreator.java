/*
 * Rebuilds ThemeSpecTabGroup objects and arrays from a Parcel; createFromParcel and newArray meet
 * the raw Parcelable.Creator interface by delegating to the typed createTabGroup and
 * newTabGroupArray.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ThemeSpecTabGroupCreator implements Parcelable.Creator {
    public ThemeSpecTabGroup createTabGroup(Parcel source) {
        return new ThemeSpecTabGroup(source);
    }

    public ThemeSpecTabGroup[] newTabGroupArray(int size) {
        return new ThemeSpecTabGroup[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createTabGroup(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTabGroupArray(size);
    }
}
