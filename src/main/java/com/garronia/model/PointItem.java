/*
 * Holds one point item (name, image, point value, validity dates and flags) and fetches point
 * items from apiHostname rather than the shopping host. getPointItemById posts a single id and
 * answers through PointItemCallback. getPointItem posts a category id and answers through
 * PointItemListCallback. Neither checks the current shop, and both switch on the caller's progress
 * indicator before queuing a non-cached request. fromJson and fromJsonArray turn server JSON into
 * instances, and the Parcel constructor reads fields in the same order writeToParcel writes them.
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

public class PointItem
        implements Parcelable
{
    public int id;
    public String uuid;
    public String name;
    public String detail;
    public CustomImage image;
    public int point;
    public String createDate;
    public String dateUseStart;
    public String dateUseExpire;
    public int status;
    public int shop;
    public int fitImage;
    public int isScanUse;

    /**
     * Returns null only for null input. createDate comes from the "create" key, missing strings
     * become "" through optString, and fit_image, is_scan_use and point fall back to 0.
     */
    public static PointItem fromJson(JSONObject json) {
        PointItem pointItem = null;

        if (json != null){
            pointItem = new PointItem();
            pointItem.id = json.optInt("id");
            pointItem.uuid = json.optString("uuid");
            pointItem.name = json.optString("name");
            pointItem.detail = json.optString("detail");
            // optJSONObject returns null both for a missing key and for a value that is not an
            // object, so image stays null unless the server sends an object.
            JSONObject image = json.optJSONObject("image");
            if (image != null) {
                pointItem.image = CustomImage.fromJson(image);
            }
            pointItem.createDate = json.optString("create");
            pointItem.dateUseStart = json.optString("date_use_start");
            pointItem.dateUseExpire = json.optString("date_use_expire");
            pointItem.status = json.optInt("status");
            pointItem.shop = json.optInt("shop");
            pointItem.fitImage = json.optInt("fit_image", 0);
            pointItem.isScanUse = json.optInt("is_scan_use", 0);
            pointItem.point = json.optInt("point", 0);
        }

        return pointItem;
    }

    /**
     * Returns a non-null list. For example, an array of three objects and one string gives three
     * items, because the string element makes fromJson return null.
     */
    public static List<PointItem> fromJsonArray(JSONArray jsonArray) {
        List<PointItem> pointItems = new ArrayList<>();

        if (jsonArray != null) {
            for (int i= 0, size = jsonArray.length(); i < size; i++) {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                PointItem notification = fromJson(itemJson);
                if (notification != null) {
                    pointItems.add(notification);
                }
            }
        }

        return pointItems;
    }

    /**
     * POSTs pointItemId through PointItemRequest to pointItemByID. The reply goes to
     * PointItemResponseListener and failures go to PointItemErrorListener, both bound to
     * pointItemCallback.
     */
    public static void getPointItemById(final Context context, final String pointItemId, final String tag, final PointItemCallback pointItemCallback)
    {
        String url = String.format("%s/pointItemByID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new PointItemResponseListener(context, pointItemCallback);
        com.android.volley.Response.ErrorListener errorListener = new PointItemErrorListener(context, pointItemCallback);
        PointItemRequest request = new PointItemRequest(Request.Method.POST, url, responseListener, errorListener, pointItemId);
        // Caching is off, so each call asks the server again instead of reusing an earlier reply.
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * POSTs categoryId through CategoryPointItemsRequest to the pointItem endpoint.
     * PointItemListResponseListener and PointItemListErrorListener pass the outcome to
     * pointItemListCallback.
     */
    public static void getPointItem(final Context context, final String categoryId, final String tag, final PointItemListCallback pointItemListCallback)
    {
        String url = String.format("%s/pointItem", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new PointItemListResponseListener(context, pointItemListCallback);
        com.android.volley.Response.ErrorListener errorListener = new PointItemListErrorListener(context, pointItemListCallback);
        CategoryPointItemsRequest request = new CategoryPointItemsRequest(Request.Method.POST, url, responseListener, errorListener, categoryId);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    /**
     * Used by fromJson. Fields stay null or 0 until they are set.
     */
    public PointItem() {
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
     * image is written as a nested Parcelable with the same flags. writeParcelable accepts null,
     * and readParcelable then returns null, so a missing image survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(uuid);
        out.writeString(name);
        out.writeString(detail);
        out.writeParcelable(image, flags);
        out.writeInt(point);
        out.writeString(createDate);
        out.writeString(dateUseStart);
        out.writeString(dateUseExpire);
        out.writeInt(status);
        out.writeInt(shop);
        out.writeInt(fitImage);
        out.writeInt(isScanUse);
    }

    /**
     * Android locates this field by name to rebuild PointItems from a Parcel.
     */
    public static final Creator<PointItem> CREATOR = new Creator<PointItem>() {
        @Override
        public PointItem createFromParcel(Parcel in) {
            return new PointItem(in);
        }

        @Override
        public PointItem[] newArray(int size) {
            return new PointItem[size];
        }
    };

    /**
     * Reads fields in writeToParcel's order. A field added to one method must be added at the same
     * position in the other.
     */
    public PointItem(Parcel in) {
        id = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        image = in.readParcelable(CustomImage.class.getClassLoader());
        point = in.readInt();
        createDate = in.readString();
        dateUseStart = in.readString();
        dateUseExpire = in.readString();
        status = in.readInt();
        shop = in.readInt();
        fitImage = in.readInt();
        isScanUse = in.readInt();
    }
}
