/*
 * Parcelable creator for Order: createFromParcel and newArray delegate to helper methods, which
 * call Order's Parcel constructor and allocate an array.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderCreator implements Parcelable.Creator<Order> {
	public Order createOrder(Parcel in) {
		return new Order(in);
	}

	public Order[] newOrderArray(int size) {
		// The array's slots start out null; the Parcel framework fills them.
		return new Order[size];
	}

	@Override
	public Order createFromParcel(Parcel source) {
		return createOrder(source);
	}

	@Override
	public Order[] newArray(int size) {
		return newOrderArray(size);
	}
}
