package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator, so the Object-returning overrides delegate to the typed Coupon helpers.
 */
final class CouponCreator implements Parcelable.Creator {
    public Coupon readCoupon(Parcel in) {
        return new Coupon(in);
    }

    public Coupon[] newCouponArray(int size) {
        return new Coupon[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readCoupon(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newCouponArray(size);
    }
}
