/*
 * Parcelable creator that rebuilds PointItem objects from a Parcel and allocates PointItem arrays
 * of the requested size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PointItemCreator implements Parcelable.Creator<PointItem> {

  @Override
  public PointItem createFromParcel(Parcel source) {
    return new PointItem(source);
  }

  @Override
  public PointItem[] newArray(int size) {
    return new PointItem[size];
  }
}
