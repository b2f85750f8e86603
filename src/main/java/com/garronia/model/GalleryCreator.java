/*
 * Rebuilds Gallery objects from a Parcel via the Gallery(Parcel) constructor and allocates Gallery
 * arrays whose slots start as null.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryCreator implements Parcelable.Creator<Gallery> {

  public Gallery parseGallery(Parcel parcel)  {
    return new Gallery(parcel);
  }

  public Gallery[] newGalleryArray(int size) {
    return new Gallery[size];
  }

  @Override
  public Gallery createFromParcel(Parcel source) {
    return parseGallery(source);
  }

  @Override
  public Gallery[] newArray(int size) {
    return newGalleryArray(size);
  }
}
