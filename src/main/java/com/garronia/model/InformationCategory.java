/*
 * Holds one information category decoded from the server's JSON and lets it travel between Android
 * components as a Parcelable. fromJson maps one object field by field, and fromJsonArray applies
 * it to each array element. Both fetch methods turn on the calling activity's progress indicator
 * and then queue an uncached POST on the application's shared request queue; the listeners built
 * here get the reply and report to the callback. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order.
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

public class InformationCategory implements Parcelable {

    public InformationCategory () { }

    /**
     * Reads in exactly the order writeToParcel writes: id, uuid, name, detail, image, itemCount,
     * shop, fitImage. Adding or moving a field on only one side shifts every later read onto the
     * wrong value.
     */
    public InformationCategory(Parcel in) {
        categoryId = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        // The class loader lets the Parcel rebuild the nested CustomImage; a null image written by
        // writeParcelable comes back as null.
        image = in.readParcelable(CustomImage.class.getClassLoader());
        itemCount = in.readInt();
        shop = in.readInt();
        fitImage = in.readInt();
    }

    public int categoryId, itemCount, shop, fitImage;
    public String uuid, name, detail;
    public CustomImage image;

    /**
     * Returns null only for a null object. Otherwise every field gets a value, because optInt
     * gives 0 and optString gives an empty string for absent keys, so a sparse object still yields
     * a category.
     */
    public static InformationCategory fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        InformationCategory category = new InformationCategory();
        category.categoryId = jsonObject.optInt("id");
        category.uuid = jsonObject.optString("uuid");
        category.name = jsonObject.optString("name");
        category.detail = jsonObject.optString("detail");
        JSONObject imageJSON = jsonObject.optJSONObject("image");
        // image stays null when the key is missing or is not a JSON object, so
        // CustomImage.fromJson is never handed null here.
        if (imageJSON != null)
            category.image = CustomImage.fromJson(imageJSON);
        category.itemCount = jsonObject.optInt("item");
        category.shop = jsonObject.optInt("shop");
        category.fitImage = jsonObject.optInt("fit_image", 0);
        return category;
    }

    /**
     * Never returns null: a null array gives an empty list. Elements that are not objects become
     * null through optJSONObject and are dropped, so [{...}, 5, {...}] yields two categories in
     * their original order.
     */
    public static List<InformationCategory> fromJsonArray(JSONArray jsonArray) {
        List<InformationCategory> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                InformationCategory category = InformationCategory.fromJson(jsonArray.optJSONObject(i));
                if (category != null) {
                    categories.add(category);
                }
            }
        }
        return categories;
    }


    /**
     * Returns at once; the result comes later through the listeners. Contexts of neither activity
     * type, null included, skip the progress indicator, but the request is still sent.
     */
    public static void fetchByUuid(Context context, String uuid, String tag, InformationCategoryCallback callback) {
        // Server URL
        final String url = String.format("%s/infoCategoryByUUID", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new CategoryRequest2(
                1, // POST
                url,
                new InformationCategoryResponseListener2(context, callback),
                new InformationCategoryErrorListener(context, callback) ,
                uuid);
        // Volley's response cache is turned off, so each call goes to the server.
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * Same flow as fetchByUuid, but the whole ids array goes in one BulkIdsRequest and the answer
     * comes through the list callback.
     */
    public static void fetchByIds(Context context, String[] ids, String tag, InformationCategoryListCallback callback) {
        // Server URL
        final String url = String.format("%s/infoCategoryByIDs", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new BulkIdsRequest(
                1, // POST
                url,
                new InformationCategoryResponseListener(context, callback),
                new InformationCategoryListErrorListener(context, callback) ,
                ids);
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    public static final Creator<InformationCategory> CREATOR = new Creator<InformationCategory>() {
        @Override
        public InformationCategory createFromParcel(Parcel in) {
            return new InformationCategory(in);
        }

        @Override
        public InformationCategory[] newArray(int size) {
            return new InformationCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field; flags are passed on to the nested image.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeParcelable(image, flags);
        dest.writeInt(itemCount);
        dest.writeInt(shop);
        dest.writeInt(fitImage);
    }

}
