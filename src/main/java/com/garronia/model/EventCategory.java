/*
 * Describes an event category with a name, detail, optional image and item and shop counts, and
 * ships it between components as a Parcelable. JSON parsing goes object by object through
 * fromJson, and fromJsonArray collects the non-null results. fetchByUuid and fetchByIds each show
 * progress on a recognised activity and queue an uncached POST to their own endpoint, handing
 * results to the listener wrappers. Parcel reading and writing share one fixed field order.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventCategory implements Parcelable{

    public int id;
    public String uuid;
    public String name;
    public String detail;
    public CustomImage image;
    public int itemCount;
    public int shopCount;
    public int fitImage;

    public EventCategory(){

    }

    /**
     * Field order must match writeToParcel exactly, including the nested image between detail and
     * itemCount.
     */
    public EventCategory(Parcel source){


        id = source.readInt();
        uuid = source.readString();
        name = source.readString();
        detail = source.readString();
        image = source.readParcelable(CustomImage.class.getClassLoader());
        itemCount = source.readInt();
        shopCount = source.readInt();
        fitImage = source.readInt();

    }

    public static EventCategory fromJson(JSONObject jsonObject){

        if (jsonObject == null){
            return null;
        }
        else {

            EventCategory category = new EventCategory();
            category.id = jsonObject.optInt("id");
            category.uuid = jsonObject.optString("uuid");
            category.name = jsonObject.optString("name");
            // Missing string keys become empty strings and missing numbers become 0, so every
            // field is filled except possibly image.
            category.detail = jsonObject.optString("detail");

            // image is set only when the key holds an object, so it stays null otherwise.
            JSONObject imageJson = jsonObject.optJSONObject("image");
            if (imageJson != null){
                category.image = CustomImage.fromJson(imageJson);
            }
            category.itemCount = jsonObject.optInt("item");
            category.shopCount = jsonObject.optInt("shop");
            // An explicit default of 0 is passed, matching what optInt returns for a missing or
            // non-numeric value.
            category.fitImage = jsonObject.optInt("fit_image", 0);

            return category;
        }

    }

    public static List<EventCategory> fromJsonArray(JSONArray jsonArray){

        List<EventCategory> list = new ArrayList<>();

        // A null array yields an empty list, never null, so callers can iterate the result
        // directly.
        if (jsonArray != null) {

            int jsonLength = jsonArray.length();
            for (int i = 0; i < jsonLength; i++) {
                EventCategory obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }

        return list;
    }

    public static void fetchByUuid(final Context context, final String uuid, String requestTag, final EventCategoryCallback listener){

        String requestUrl = String.format("%s/eventCategoryByUUID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new EventCategoryRequest(1, requestUrl, new EventCategoryResponseListener(context, listener), new EventCategoryErrorListener(context, listener), uuid);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    /**
     * The ids array is passed on as it is; an empty array still sends a request.
     */
    public static void fetchByIds(final Context context, String[] ids, String requestTag, final EventCategoryListCallback listener){

        String requestUrl = String.format("%s/eventCategoryByIDs", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        // Method code 1 is Volley's POST; the ids go to the request object, not into the URL.
        com.android.volley.toolbox.StringRequest request = new ItemsByIdRequest(1, requestUrl, new EventCategoryListResponseListener(context, listener), new EventCategoryListErrorListener(context, listener), ids);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the contract the Parcel constructor reads back; add new fields to both in the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeParcelable(image, flags);
        dest.writeInt(itemCount);
        dest.writeInt(shopCount);
        dest.writeInt(fitImage);


    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling an EventCategory.
     */
    public static final Creator<EventCategory> CREATOR = new EventCategoryCreator();

}
