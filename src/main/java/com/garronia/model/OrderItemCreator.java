/*
 * Parcelable creator that rebuilds OrderItem objects through OrderItem's Parcel constructor and
 * allocates typed arrays.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderItemCreator implements Parcelable.Creator<OrderItem> {

  @Override
  public OrderItem createFromParcel(Parcel source) {
    return new OrderItem(source);
  }

  @Override
  public OrderItem[] newArray(int size) {
    return new OrderItem[size];
  }
}
