/*
 * Parcelable creator that restores PointItemCategory objects through the class's Parcel
 * constructor and allocates PointItemCategory arrays for Parcel array reads.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PointItemCategoryCreator implements Parcelable.Creator<PointItemCategory> {

  @Override
  public PointItemCategory createFromParcel(Parcel source) {
    return new PointItemCategory(source);
  }

  @Override
  public PointItemCategory[] newArray(int size) {
    return new PointItemCategory[size];
  }
}
