/*
 * Country is a country code and name pair parsed from JSON and passed between components as a
 * Parcel. Both fields are private and have only getters, so they can be set only through fromJson
 * or the Parcel constructor.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Country implements Parcelable {

    private String countryCode;
    private String countryName;

    public Country() {

    }

    public Country(Parcel in) {

        countryCode = in.readString();
        countryName = in.readString();

    }

    /**
     * Returns null for null input; a missing key leaves that field as "".
     */
    public static Country fromJson(JSONObject json) {

        if (json == null) {
            return null;
        }

        Country obj = new Country();

		obj.countryCode = json.optString("country_code");
		obj.countryName = json.optString("country_name");

        return obj;

    }

    /**
     * A null array gives an empty list, and entries that are not objects are skipped.
     */
    public static List<Country> listFromJson(JSONArray jsonArray) {

        if (jsonArray == null) {
            return new ArrayList<Country>();
        }


        List<Country> objList= new ArrayList<Country>();

        int length = jsonArray.length();

        for (int i=0; i< length; i++) {

            Country obj = fromJson(jsonArray.optJSONObject(i));

            if (obj != null) {
                objList.add(obj);
            }
        }

        return objList;

    }

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

		// The code is written before the name, the same order the Parcel constructor reads them.
		dest.writeString(countryCode);
		dest.writeString(countryName);

    }

    public static final Parcelable.Creator<Country> CREATOR = new CountryCreator();

}
