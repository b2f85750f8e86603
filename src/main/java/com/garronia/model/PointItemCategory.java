/*
 * Holds one point-item category with its image and shop id, converts it from server JSON and
 * through a Parcel, and fetches categories from apiHostname. getPointItemCategoryByUuid posts one
 * uuid and reports a single category through PointItemCategoryCallback.
 * getPointItemCategoriesByIds posts an array of ids and reports a list through
 * PointItemCategoryListCallback. Both requests switch on the caller's progress indicator first,
 * are queued under the caller's tag with caching off, and skip the current-shop check that the
 * order calls make.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointItemCategory
        implements Parcelable
{
    public int id;
    public String uuid;
    public String name;
    public String detail;
    public CustomImage image;
    public int shop;
    public int fitImage;

    /**
     * Returns null only for null input. Missing strings become "", missing id and shop become 0,
     * and fitImage uses an explicit 0 fallback.
     */
    public static PointItemCategory fromJson(JSONObject json) {
        PointItemCategory pointItemCategory = null;

        if (json != null){
            pointItemCategory = new PointItemCategory();
            pointItemCategory.id = json.optInt("id");
            pointItemCategory.uuid = json.optString("uuid");
            pointItemCategory.name = json.optString("name");
            pointItemCategory.detail = json.optString("detail");
            // image stays null unless "image" holds a JSON object, because optJSONObject returns
            // null for a missing key or a value that is not an object.
            JSONObject image = json.optJSONObject("image");
            if (image != null) {
                pointItemCategory.image = CustomImage.fromJson(image);
            }
            pointItemCategory.shop = json.optInt("shop");
            pointItemCategory.fitImage = json.optInt("fit_image", 0);
        }

        return pointItemCategory;
    }

    /**
     * Returns a non-null list, which is empty for null input. Elements that are not objects are
     * dropped, so the list can be shorter than the array.
     */
    public static List<PointItemCategory> fromJsonArray(JSONArray jsonArray) {
        List<PointItemCategory> pointItemCategories = new ArrayList<>();

        if (jsonArray != null) {
            for (int i= 0, size = jsonArray.length(); i < size; i++) {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                PointItemCategory notification = fromJson(itemJson);
                if (notification != null) {
                    pointItemCategories.add(notification);
                }
            }
        }

        return pointItemCategories;
    }

    /**
     * Sends the uuid in a POST built by CategoryRequest3 to pointItemCategoryByUUID. The reply
     * goes to PointItemCategoryResponseListener and failures go to PointItemCategoryErrorListener.
     */
    public static void getPointItemCategoryByUuid(final Context context, final String uuid, final String tag, final PointItemCategoryCallback pointItemCategoryCallback)
    {
        String url = String.format("%s/pointItemCategoryByUUID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new PointItemCategoryResponseListener(context, pointItemCategoryCallback);
        com.android.volley.Response.ErrorListener errorListener = new PointItemCategoryErrorListener(context, pointItemCategoryCallback);
        CategoryRequest3 request = new CategoryRequest3(Request.Method.POST, url, responseListener, errorListener, uuid);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * The whole categoryIds array goes to PointItemsByIdsRequest. Its length is not checked here,
     * so an empty array still triggers a request, and the reply reaches the list listener pair.
     */
    public static void getPointItemCategoriesByIds(final Context context, final String[] categoryIds, final String tag, final PointItemCategoryListCallback pointItemCategoryListCallback)
    {
        String url = String.format("%s/pointItemCategoryByIDs", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new PointItemCategoryListResponseListener(context, pointItemCategoryListCallback);
        com.android.volley.Response.ErrorListener errorListener = new PointItemCategoryListErrorListener(context, pointItemCategoryListCallback);
        PointItemsByIdsRequest request = new PointItemsByIdsRequest(Request.Method.POST, url, responseListener, errorListener, categoryIds);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * Used by fromJson. Fields stay null or 0 until they are set.
     */
    public PointItemCategory() {
        super();
    }

// ---------------------------------------------------------------------------------------------------------------------------
// Parcelable
// ---------------------------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the Parcel layout that the Parcel constructor reads back. image
     * is nested with the same flags and may be null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(uuid);
        out.writeString(name);
        out.writeString(detail);
        out.writeParcelable(image, flags);
        out.writeInt(shop);
        out.writeInt(fitImage);
    }

    public static final Creator<PointItemCategory> CREATOR = new Creator<PointItemCategory>() {
        @Override
        public PointItemCategory createFromParcel(Parcel in) {
            return new PointItemCategory(in);
        }

        @Override
        public PointItemCategory[] newArray(int size) {
            return new PointItemCategory[size];
        }
    };

    /**
     * Mirrors writeToParcel, reading image with CustomImage's class loader between detail and
     * shop.
     */
    public PointItemCategory(Parcel in) {
        id = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        image = in.readParcelable(CustomImage.class.getClassLoader());
        shop = in.readInt();
        fitImage = in.readInt();
    }
}
