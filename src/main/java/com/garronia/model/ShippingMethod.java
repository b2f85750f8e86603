package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shipping choice of a cart or an order. key is the method's uuid; duration is null when the
 * server sends none.
 */
public class ShippingMethod implements Parcelable {

    public int id;
    public String key;
    public String name;
    public String detail;
    public int cost;
    public String duration;

    public ShippingMethod() {
    }

    /**
     * Order must match writeToParcel.
     */
    public ShippingMethod(Parcel in) {
        id = in.readInt();
        key = in.readString();
        name = in.readString();
        detail = in.readString();
        cost = in.readInt();
        duration = in.readString();
    }

    /**
     * Returns null for a null object.
     */
    public static ShippingMethod fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ShippingMethod obj = new ShippingMethod();
        obj.id = json.optInt("id");
        obj.key = json.optString("uuid");
        obj.name = json.optString("name");
        obj.detail = json.optString("detail");
        obj.cost = json.optInt("cost");
        if (!json.isNull("duration")) {
            obj.duration = json.optString("duration");
        }
        return obj;
    }

    /**
     * A null array gives an empty list; entries that are not objects are skipped.
     */
    public static List<ShippingMethod> listFromJson(JSONArray jsonArray) {
        List<ShippingMethod> objList = new ArrayList<ShippingMethod>();
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                ShippingMethod obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null) {
                    objList.add(obj);
                }
            }
        }
        return objList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeInt(cost);
        dest.writeString(duration);
    }

    public static final Parcelable.Creator<ShippingMethod> CREATOR = new ShippingMethodCreator();
}
