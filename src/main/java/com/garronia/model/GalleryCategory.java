/*
 * Holds a gallery category (name, detail, image, ordering number, status and fit flag) read from
 * JSON, exposes it through getters and passes it between components as a Parcelable. fromJsonArray
 * runs each array element through fromJson and keeps the non-null results. fetchByUuid and
 * fetchByIds each show progress on a recognised activity, then queue an uncached POST to a
 * category endpoint with listener objects that get the callback. uuid is the only field that
 * outside code can change, through setUuid.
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

public class GalleryCategory implements Parcelable {

    private int id;
    private String uuid;
    private String name;
    private String detail;
    private CustomImage image;
    private int seq;
    private int status;
    private int fitImage;

    public GalleryCategory() {

    }

    /**
     * Must read in the order writeToParcel writes: id, uuid, name, detail, image, seq, status,
     * fitImage.
     */
    public GalleryCategory(Parcel source){

        id = source.readInt();
        uuid = source.readString();
        name = source.readString();
        detail = source.readString();
        image = source.readParcelable(CustomImage.class.getClassLoader());
        seq = source.readInt();
        status = source.readInt();
        fitImage = source.readInt();

    }

    public static GalleryCategory fromJson(JSONObject jsonObject){

        if (jsonObject == null){
            return null;
        }
        else {

            GalleryCategory galleryCategory = new GalleryCategory();
            galleryCategory.id = jsonObject.optInt("id");
            galleryCategory.uuid = jsonObject.optString("uuid");
            // optString returns an empty string for a missing key, so name and detail are never
            // null after parsing.
            galleryCategory.name =jsonObject.optString("name");
            galleryCategory.detail = jsonObject.optString("detail");
            // The image object, or null when the key is absent or not an object, goes directly to
            // CustomImage.fromJson.
            galleryCategory.image = CustomImage.fromJson(jsonObject.optJSONObject("image"));
            // seq and status fall back to 0 when missing or not numeric; this class only stores
            // them and never acts on them.
            galleryCategory.seq = jsonObject.optInt("seq");
            galleryCategory.status = jsonObject.optInt("status");
            galleryCategory.fitImage = jsonObject.optInt("fit_image");

            return galleryCategory;

        }

    }

    public static List<GalleryCategory> fromJsonArray(JSONArray jsonArray){

        List<GalleryCategory> list;

        // A null array gives an empty list; elements that are not objects become null in fromJson
        // and are skipped.
        if (jsonArray == null){
            list = new ArrayList<>();
        }
        else {

            list = new ArrayList<>();

            int jsonLength = jsonArray.length();
            for (int i=0; i<jsonLength; i++){
                GalleryCategory obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null){
                    list.add(obj);
                }
            }

        }

        return list;

    }

    public static void fetchByUuid(final Context context, String uuid, String requestTag, final GalleryCategoryCallback listener){

        String requestUrl = String.format("%s/galleryCategoryByUUID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new GalleryCategoryRequest(1, requestUrl, new GalleryCategoryResponseListener(context, listener), new GalleryCategoryErrorListener(context, listener), uuid);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    /**
     * The ids array goes to the request object unchanged, and the error path uses
     * HideLoadingErrorListener instead of a category-specific error listener.
     */
    public static void fetchByIds(final Context context, String[] ids, String requestTag, final GalleryCategoryListCallback listener){

        String requestUrl = String.format("%s/galleryCategoryByIDs", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new IdsRequest(1, requestUrl, new GalleryCategoryListResponseListener(context, listener), new HideLoadingErrorListener(context, listener), ids);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Replaces the uuid after parsing; fetchByUuid takes its uuid as a parameter, not from this
     * field.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public CustomImage getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the raw fit_image number, which is 0 when the JSON lacked it.
     */
    public int getFitImage() {
        return fitImage;
    }

    /**
     * Any new field must be added here and in the Parcel constructor at the same position, or
     * every later field reads back wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(detail);
        dest.writeParcelable(image, flags);
        dest.writeInt(seq);
        dest.writeInt(status);
        dest.writeInt(fitImage);

    }

    public static final Creator<GalleryCategory> CREATOR = new GalleryCategoryCreator();

}
