/*
 * Rebuilds ShoppingBank objects through their Parcel constructor; newArray returns an array of the
 * given size filled with nulls.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShoppingBankCreator implements Parcelable.Creator {

        @Override
        public ShoppingBank createFromParcel(Parcel source) {
            return new ShoppingBank(source);
        }

        @Override
        public ShoppingBank[] newArray(int size) {
            return new ShoppingBank[size];
        }
    }
