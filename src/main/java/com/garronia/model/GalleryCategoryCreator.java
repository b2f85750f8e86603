/*
 * Rebuilds GalleryCategory objects from a Parcel through the GalleryCategory(Parcel) constructor;
 * newArray returns a GalleryCategory array of the given size with every slot null.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GalleryCategoryCreator implements Parcelable.Creator<GalleryCategory> {

  public GalleryCategory parseGalleryCategory(Parcel parcel)  {
    return new GalleryCategory(parcel);
  }

  public GalleryCategory[] newGalleryCategoryArray(int size) {
    return new GalleryCategory[size];
  }

  @Override
  public GalleryCategory createFromParcel(Parcel source) {
    return parseGalleryCategory(source);
  }

  @Override
  public GalleryCategory[] newArray(int size) {
    return newGalleryCategoryArray(size);
  }
}
