/*
 * Represents one gallery entry (image, title, detail, category number and modified text) parsed
 * from JSON and passed between components as a Parcelable. Fields are private and only the image
 * has a getter, so outside the class only the image can be read. fetchGalleries queues an uncached
 * POST for the galleries of one category uuid.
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

public class Gallery implements Parcelable {

    private int id;
    private String uuid;
    private CustomImage image;
    private String title;
    private String detail;
    private int galleryCategory;
    private String modified;

    public Gallery() {

    }

    /**
     * Reads in the same order as writeToParcel: id, uuid, image, title, detail, category,
     * modified.
     */
    public Gallery(Parcel source){

        id = source.readInt();
        uuid = source.readString();
        image = source.readParcelable(CustomImage.class.getClassLoader());
        title = source.readString();
        detail = source.readString();
        galleryCategory = source.readInt();
        modified = source.readString();

    }

    public static Gallery fromJson(JSONObject jsonObject){

        if (jsonObject == null){
            return null;
        }
        else {

            Gallery gallery = new Gallery();
            gallery.id = jsonObject.optInt("id");
            gallery.uuid = jsonObject.optString("uuid");
            // The image object, or null when the key is missing or not an object, is handed
            // straight to CustomImage.fromJson with no local check.
            gallery.image = CustomImage.fromJson(jsonObject.optJSONObject("image"));
            gallery.title = jsonObject.optString("title");
            gallery.detail = jsonObject.optString("detail");
            // gallery_category is stored as a number here, while fetchGalleries filters by a
            // category uuid string.
            gallery.galleryCategory = jsonObject.optInt("gallery_category");
            gallery.modified = jsonObject.optString("modified");
            return gallery;

        }

    }

    public static List<Gallery> fromJsonArray(JSONArray jsonArray){

        List<Gallery> list;

        // Both branches create a fresh list, so the method never returns null; a null array simply
        // gives an empty list.
        if (jsonArray == null){
            list = new ArrayList<>();
        }
        else {

            list = new ArrayList<>();

            int jsonLength = jsonArray.length();
            for (int i=0; i<jsonLength; i++){
                Gallery obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null){
                    list.add(obj);
                }
            }

        }

        return list;

    }

    /**
     * Not paged: only the category uuid goes to the request object.
     */
    public static void fetchGalleries(final Context context, String galleryCategoryUuid, String requestTag, final GalleryListCallback listener){

        String requestUrl = String.format("%s/gallery", MyApplication.getInstance().apiHostname);

        // Progress is shown only when the context is one of the two activity base classes.
        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new GalleryListRequest(1, requestUrl, new GalleryListResponseListener(context, listener), new GalleryListErrorListener(context, listener), galleryCategoryUuid);
        // With caching off, repeated calls always go to the server.
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    public CustomImage getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeString(uuid);
        dest.writeParcelable(image, flags);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeInt(galleryCategory);
        dest.writeString(modified);

    }

    public static final Creator<Gallery> CREATOR = new GalleryCreator();

}
