/*
 * Models a place with contact details, coordinates, an address and an image, decoded from server
 * JSON and passed between components as a Parcelable. fromJson maps one object, and fromJsonArray
 * builds a list from an array while skipping entries that are not objects. fetchLocation shows the
 * calling activity's progress indicator, then queues an uncached POST, and its listeners deliver
 * the decoded list to the callback. The Parcel constructor and writeToParcel share one field
 * order.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Location implements Parcelable {

    public Location () { }

    /**
     * Order read: id, uuid, name, detail, telephone, image, latitude, longitude, address, shop,
     * fitImage. It must stay in step with writeToParcel.
     */
    public Location(Parcel in) {
        locationId = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        telephone = in.readString();
        image = in.readParcelable(CustomImage.class.getClassLoader());
        latitude = in.readString();
        longitude = in.readString();
        address = in.readString();
        shop = in.readInt();
        fitImage = in.readInt();
    }

    /**
     * latitude and longitude are kept as strings, so any numeric use has to parse them first.
     */
    public int locationId, shop, fitImage;
    public String uuid, name, detail, telephone, latitude, longitude, address;
    public CustomImage image;

    /**
     * Returns null only for a null object; missing text fields become empty strings and missing
     * numbers become 0.
     */
    public static Location fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Location location = new Location();
        location.locationId = jsonObject.optInt("id");
        location.uuid = jsonObject.optString("uuid");
        location.name = jsonObject.optString("name");
        location.detail = jsonObject.optString("detail");
        location.telephone = jsonObject.optString("telephone");
        // Skipped when the key is absent or JSON null, so image stays null.
        if (!jsonObject.isNull("image")) {
            location.image = CustomImage.fromJson(jsonObject.optJSONObject("image"));
        }
        // optString also turns a numeric JSON value into its text, so coordinates sent as numbers
        // still arrive here as strings.
        location.latitude = jsonObject.optString("latitude");
        location.longitude = jsonObject.optString("longitude");
        location.address = jsonObject.optString("address");
        location.shop = jsonObject.optInt("shop");
        location.fitImage = jsonObject.optInt("fit_image", 0);
        return location;
    }

    /**
     * Always returns a list, empty for a null array. Non-object elements are left out, so the
     * result can be shorter than the array.
     */
    public static List<Location> fromJsonArray(JSONArray jsonArray) {
        List<Location> locations = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                Location location = Location.fromJson(jsonArray.optJSONObject(i));
                if (location != null) {
                    locations.add(location);
                }
            }
        }
        return locations;
    }

    /**
     * Posts uuid in a LocationListRequest; the list callback receives the result through
     * LocationListResponseListener or LocationListErrorListener.
     */
    public static void fetchLocation(Context context, String uuid, String tag,LocationListCallback callback) {
        // Server URL
        final String url = String.format("%s/location", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request

        StringRequest request = new LocationListRequest(
                1, // POST
                url,
                new LocationListResponseListener(context, callback),
                new LocationListErrorListener(context, callback),
                uuid);
        // Bypasses Volley's response cache, so each call gets a fresh list from the server.
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the Parcel constructor's read order; an extra field must be added at the same
        // position in both.
        dest.writeInt(locationId);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeString(telephone);
        dest.writeParcelable(image, flags);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(address);
        dest.writeInt(shop);
        dest.writeInt(fitImage);
    }

}
