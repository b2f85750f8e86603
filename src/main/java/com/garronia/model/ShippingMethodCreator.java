/*
 * A Parcelable creator that rebuilds a ShippingMethod through its Parcel constructor and allocates
 * typed arrays filled with nulls.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShippingMethodCreator implements Parcelable.Creator {

    @Override
    public ShippingMethod createFromParcel(Parcel source) {
      return new ShippingMethod(source);
    }

    @Override
    public ShippingMethod[] newArray(int size) {
      return new ShippingMethod[size];
    }
}
