/*
 * Represents one location category decoded from server JSON and makes it Parcelable for passing
 * between components. fromJson fills one instance, and fromJsonArray applies it to each array
 * element. fetchByUuid asks for a single category and fetchByIds for several at once. Both show
 * the calling activity's progress indicator and queue an uncached POST on the application's shared
 * queue, whose listeners report to the matching callback. The Parcel constructor and writeToParcel
 * must keep the same field order.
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

public class LocationCategory implements Parcelable {

    public LocationCategory () { }

    /**
     * Reads id, uuid, name, detail, image, shop and fitImage in the order writeToParcel writes
     * them; a mismatch shifts every later field.
     */
    public LocationCategory(Parcel in) {
        categoryId = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        // Uses CustomImage's class loader to rebuild the nested image; a null image comes back as
        // null.
        image = in.readParcelable(CustomImage.class.getClassLoader());
        shop = in.readInt();
        fitImage = in.readInt();
    }

    public int categoryId, shop, fitImage;
    public String uuid, name, detail;
    public CustomImage image;

    /**
     * Returns null only for a null object. Absent keys still give a category, with 0 for numbers
     * and empty strings for text.
     */
    public static LocationCategory fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LocationCategory category = new LocationCategory();
        category.categoryId = jsonObject.optInt("id");
        category.uuid = jsonObject.optString("uuid");
        category.name = jsonObject.optString("name");
        category.detail = jsonObject.optString("detail");
        JSONObject imageJSON = jsonObject.optJSONObject("image");
        // Only a real JSON object is decoded; a missing, null or non-object image leaves the field
        // null.
        if (imageJSON != null)
            category.image = CustomImage.fromJson(imageJSON);
        category.shop = jsonObject.optInt("shop");
        // A missing or non-numeric fit_image gives 0.
        category.fitImage = jsonObject.optInt("fit_image", 0);
        return category;
    }

    /**
     * Never returns null. For an array of three elements where the middle one is a number, the
     * middle element yields null from optJSONObject and is dropped, leaving two categories.
     */
    public static List<LocationCategory> fromJsonArray(JSONArray jsonArray) {
        List<LocationCategory> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                LocationCategory category = LocationCategory.fromJson(jsonArray.optJSONObject(i));
                if (category != null) {
                    categories.add(category);
                }
            }
        }
        return categories;
    }


    /**
     * Posts the uuid through a LocationCategoryRequest and returns at once; the single-category
     * callback gets the outcome later. A Context of neither activity type skips the progress
     * indicator but still sends the request.
     */
    public static void fetchByUuid(Context context, String uuid, String tag, LocationCategoryCallback callback) {
        // Server URL
        final String url = String.format("%s/locationCategoryByUUID", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new LocationCategoryRequest(
                1, // POST
                url,
                new LocationCategoryResponseListener(context, callback),
                new LocationCategoryErrorListener(context, callback) ,
                uuid);
        // Volley's response cache is turned off for this request.
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * Sends every id in one LocationIdsRequest rather than one request per id, and answers through
     * the list callback.
     */
    public static void fetchByIds(Context context, String[] ids, String tag, LocationCategoryListCallback callback) {
        // Server URL
        final String url = String.format("%s/locationCategoryByIDs", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new LocationIdsRequest(
                1, // POST
                url,
                new LocationCategoryListResponseListener(context, callback),
                new LocationCategoryListErrorListener(context, callback) ,
                ids);
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    public static final Creator<LocationCategory> CREATOR = new Creator<LocationCategory>() {
        @Override
        public LocationCategory createFromParcel(Parcel in) {
            return new LocationCategory(in);
        }

        @Override
        public LocationCategory[] newArray(int size) {
            return new LocationCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order exactly; flags pass through to the image.
        dest.writeInt(categoryId);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeParcelable(image, flags);
        dest.writeInt(shop);
        dest.writeInt(fitImage);
    }

}
