/*
 * Rebuilds CustomImage objects from a Parcel for Android's Parcelable handling. The two overrides
 * simply delegate to fromParcel and createArray, and the arrays start filled with nulls.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CustomImageCreator implements Parcelable.Creator<CustomImage> {

    public CustomImage fromParcel(Parcel in) { return new CustomImage(in); }
    public CustomImage[] createArray(int size) { return new CustomImage[size]; }

    @Override
    public CustomImage createFromParcel(Parcel in) { return fromParcel(in); }

    @Override
    public CustomImage[] newArray(int size) { return createArray(size); }
}
