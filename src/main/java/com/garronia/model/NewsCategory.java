/*
 * Represents one news category decoded from server JSON and makes it Parcelable so it can be
 * handed between components. fromJson fills one instance, and fromJsonArray decodes each object in
 * an array. fetchByUuid asks for one category, and fetchByIds asks for several in a single
 * request. Both turn on the calling activity's progress indicator, then queue an uncached POST on
 * the application's shared queue, whose listeners report to the callback. The Parcel constructor
 * and writeToParcel must use the same field order.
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

public class NewsCategory implements Parcelable {

    public NewsCategory () { }

    /**
     * Order read: id, uuid, name, detail, image, shop, fitImage. It must stay in step with
     * writeToParcel, or later fields get the wrong values.
     */
    public NewsCategory(Parcel in) {
        categoryId = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        // The nested image is rebuilt with CustomImage's class loader; a null written image reads
        // back as null.
        image = in.readParcelable(CustomImage.class.getClassLoader());
        shop = in.readInt();
        fitImage = in.readInt();
    }

    public int categoryId, shop, fitImage;
    public String uuid, name, detail;
    public CustomImage image;

    /**
     * Returns null only for a null object. A sparse object still yields a category, with 0 for
     * missing numbers and empty strings for missing text.
     */
    public static NewsCategory fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsCategory category = new NewsCategory();
        category.categoryId = jsonObject.optInt("id");
        category.uuid = jsonObject.optString("uuid");
        category.name = jsonObject.optString("name");
        category.detail = jsonObject.optString("detail");
        JSONObject imageJSON = jsonObject.optJSONObject("image");
        // Only an actual JSON object is decoded; otherwise image stays null.
        if (imageJSON != null)
            category.image = CustomImage.fromJson(imageJSON);
        category.shop = jsonObject.optInt("shop");
        category.fitImage = jsonObject.optInt("fit_image", 0);
        return category;
    }

    /**
     * Never returns null; a null array gives an empty list. Items that are not objects are
     * dropped, and the rest keep their order.
     */
    public static List<NewsCategory> fromJsonArray(JSONArray jsonArray) {
        List<NewsCategory> categories = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                NewsCategory category = NewsCategory.fromJson(jsonArray.optJSONObject(i));
                if (category != null) {
                    categories.add(category);
                }
            }
        }
        return categories;
    }


    /**
     * Posts the uuid in a NewsCategoryRequest and returns before any reply. A Context that is
     * neither activity type, null included, gets no progress indicator, but the request is still
     * sent.
     */
    public static void fetchByUuid(Context context, String uuid, String tag, NewsCategoryCallback callback) {
        // Server URL
        final String url = String.format("%s/newsCategoryByUUID", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new NewsCategoryRequest(
                1, // POST
                url,
                new NewsCategoryResponseListener(context, callback),
                new NewsCategoryErrorListener(context, callback) ,
                uuid);
        // With caching off, Volley does not reuse an earlier response for this request.
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * All ids travel in one NewsIdsRequest, and the list callback receives the decoded categories.
     */
    public static void fetchByIds(Context context, String[] ids, String tag, NewsCategoryListCallback callback) {
        // Server URL
        final String url = String.format("%s/newsCategoryByIDs", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new NewsIdsRequest(
                1, // POST
                url,
                new NewsCategoryListResponseListener(context, callback),
                new NewsCategoryListErrorListener(context, callback) ,
                ids);
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    public static final Creator<NewsCategory> CREATOR = new Creator<NewsCategory>() {
        @Override
        public NewsCategory createFromParcel(Parcel in) {
            return new NewsCategory(in);
        }

        @Override
        public NewsCategory[] newArray(int size) {
            return new NewsCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of the Parcel constructor; a new field must be added at the same position in
        // both.
        dest.writeInt(categoryId);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeParcelable(image, flags);
        dest.writeInt(shop);
        dest.writeInt(fitImage);
    }

}
