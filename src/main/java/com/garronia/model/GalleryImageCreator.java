/*
 * Rebuilds a GalleryImage from a parcel through its Parcel constructor and allocates typed
 * GalleryImage arrays for Android's unparceling.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryImageCreator implements Parcelable.Creator<GalleryImage> {

    @Override
    public GalleryImage createFromParcel(Parcel source) {
        return new GalleryImage(source);
    }

    @Override
    public GalleryImage[] newArray(int size) {
        return new GalleryImage[size];
    }
}
