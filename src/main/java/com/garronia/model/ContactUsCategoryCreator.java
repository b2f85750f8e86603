package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator, so the Object-returning overrides delegate to the typed ContactUsCategory helpers.
 */
final class ContactUsCategoryCreator implements Parcelable.Creator {
    public ContactUsCategory readContactUsCategory(Parcel in) {
        return new ContactUsCategory(in);
    }

    public ContactUsCategory[] newContactUsCategoryArray(int size) {
        return new ContactUsCategory[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readContactUsCategory(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newContactUsCategoryArray(size);
    }
}
