/*
 * Parcelable creator that restores PointSetting objects through the class's Parcel constructor and
 * allocates PointSetting arrays of a given size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PointSettingCreator implements Parcelable.Creator<PointSetting> {

  @Override
  public PointSetting createFromParcel(Parcel source) {
    return new PointSetting(source);
  }

  @Override
  public PointSetting[] newArray(int size) {
    return new PointSetting[size];
  }
}
