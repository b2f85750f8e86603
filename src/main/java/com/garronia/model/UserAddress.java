/*
 * Holds one shipping address as public fields, built from API JSON and carried between Android
 * components as a Parcel. fromJsonArray feeds each array entry through fromJson. The Parcel
 * constructor reads the nine fields in exactly the order writeToParcel writes them, so adding a
 * field means changing both in step. CREATOR is the object Android uses to rebuild an instance
 * from a Parcel.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shipping address of the member. id is the address uuid; legacyId is the numeric id that API
 * versions below 6 send instead.
 */
public class UserAddress implements Parcelable {

    public String id;
    public int legacyId;
    public String name;
    public String email;
    public String telephone;
    public String address;
    public String fullAddress;
    public String latitude;
    public String longitude;

    public UserAddress() {
    }

    /**
     * Order must match writeToParcel.
     */
    public UserAddress(Parcel in) {
        id = in.readString();
        legacyId = in.readInt();
        name = in.readString();
        email = in.readString();
        telephone = in.readString();
        address = in.readString();
        fullAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * Returns null for a null object. Missing keys give "" or 0.
     */
    public static UserAddress fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        UserAddress obj = new UserAddress();
        // The JSON names are swapped against the Java ones: the key uuid fills id and the key id
        // fills legacyId, which optInt sets to 0 when the key is absent or not a number.
        obj.id = json.optString("uuid");
        obj.legacyId = json.optInt("id");
        obj.name = json.optString("name");
        obj.email = json.optString("email");
        obj.telephone = json.optString("telephone");
        obj.address = json.optString("address");
        obj.fullAddress = json.optString("full_address");
        obj.latitude = json.optString("latitude");
        obj.longitude = json.optString("longitude");
        return obj;
    }

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List<UserAddress> fromJsonArray(JSONArray jsonArray) {
        List<UserAddress> list = new ArrayList<UserAddress>();
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject gives null for an entry that is not an object, fromJson turns that
                // into null and the check below drops it, so the list can be shorter than the
                // array.
                UserAddress obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; a null String is written as null and read
        // back as null, so unset fields survive the round trip.
        dest.writeString(id);
        dest.writeInt(legacyId);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(telephone);
        dest.writeString(address);
        dest.writeString(fullAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    public static final Parcelable.Creator<UserAddress> CREATOR = new UserAddressCreator();
}
