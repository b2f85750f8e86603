/*
 * Holds one e-book category parsed from the server's JSON, carries it between Android components
 * as a Parcelable, and starts network lookups for categories. fromJsonArray sends each array
 * element through fromJson and drops entries that are not objects. Both fetch methods follow one
 * pattern: build an endpoint URL from the application's API host, show a progress indicator on the
 * calling activity, then queue an uncached Volley request whose listeners get the callback.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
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

public class EBookCategory implements Parcelable {

    public int id;
    public String uuid;
    public String name;
    public int itemCount;
    public int shopCount;

    public EBookCategory(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    public EBookCategory(Parcel source){

        id = source.readInt();
        uuid = source.readString();
        name = source.readString();
        itemCount = source.readInt();
        shopCount = source.readInt();

    }

    public static EBookCategory fromJson(JSONObject jsonObject){

        if (jsonObject == null){
            return null;
        }
        else {

            EBookCategory category = new EBookCategory();
            // optInt and optString fall back to 0 and an empty string when a key is missing, so a
            // partial object still yields a category rather than failing.
            category.id = jsonObject.optInt("id");
            category.uuid = jsonObject.optString("uuid");
            category.name = jsonObject.optString("name");
            category.itemCount = jsonObject.optInt("item");
            category.shopCount = jsonObject.optInt("shop");

            return category;

        }

    }

    public static List<EBookCategory> fromJsonArray(JSONArray jsonArray){

        List<EBookCategory> list = new ArrayList<>();

        if (jsonArray != null){

            int jsonLength = jsonArray.length();
            for (int i=0; i<jsonLength; i++){
                // optJSONObject gives null for an element that is not an object, and fromJson
                // returns null for it, so such entries are skipped; for [{...}, 5, {...}] the list
                // has two items, and it is never null.
                EBookCategory obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null){
                    list.add(obj);
                }
            }

        }

        return list;

    }

    public static void fetchByUuid(final Context context, String uuid, String requestTag, final EBookCategoryCallback listener){

        String requestUrl = String.format("%s/ebookCategoryByUUID", MyApplication.getInstance().apiHostname);

        // Only these two activity types get a progress indicator; any other context still sends
        // the request without one.
        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        // Method code 1 is Volley's POST; the uuid is handed to the request object, and the URL
        // itself carries no uuid.
        com.android.volley.toolbox.StringRequest request = new CategoryRequest(1, requestUrl, new EBookCategoryResponseListener(context, listener), new EBookCategoryErrorListener(context, listener), uuid);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    public static void fetchByIds(final Context context, String[] ids, String requestTag, final EBookCategoryListCallback listener){

        String requestUrl = String.format("%s/ebookCategoryByIDs", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new IdListRequest(1, requestUrl, new CategoryListResponseListener(context, listener), new CategoryListErrorListener(context, listener), ids);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeInt(itemCount);
        dest.writeInt(shopCount);

    }

    public static final Creator<EBookCategory> CREATOR = new EBookCategoryCreator();

}
