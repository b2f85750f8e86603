/*
 * Wraps one gallery picture with an id, title and detail, parsed from JSON and parcelled either
 * alone or inside a typed list. Information uses it both for the JSON gallery array and to place
 * its main image first.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryImage implements Parcelable {

    public int id;
    public CustomImage image;
    public String title;
    public String detail;

    public GalleryImage() {

    }

    /**
     * Reads id, image, title and detail in the order writeToParcel writes them.
     */
    public GalleryImage(Parcel source){

        id = source.readInt();
        image = source.readParcelable(CustomImage.class.getClassLoader());
        title = source.readString();
        detail = source.readString();

    }

    public static GalleryImage fromJson(JSONObject jsonObject){

        if (jsonObject == null){
            return null;
        }
        else {

            GalleryImage galleryImage = new GalleryImage();
            galleryImage.id = jsonObject.optInt("id");
            // image stays null when the key is missing or not an object; an instance made directly
            // with new also has null title and detail, as Information does for its main image.
            JSONObject imageJson = jsonObject.optJSONObject("image");
            if (imageJson != null){
                galleryImage.image = CustomImage.fromJson(imageJson);
            }
            galleryImage.title = jsonObject.optString("title");
            galleryImage.detail = jsonObject.optString("detail");

            return galleryImage;

        }

    }

    public static List<GalleryImage> fromJsonArray(JSONArray jsonArray){

        List<GalleryImage> list = new ArrayList<>();

        if (jsonArray != null){

            int jsonLength = jsonArray.length();
            // Non-object elements are skipped, and a null array returns an empty list rather than
            // null.
            for (int i=0; i<jsonLength; i++){
                GalleryImage obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null){
                    list.add(obj);
                }
            }

        }

        return list;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(id);
        dest.writeParcelable(image, flags);
        dest.writeString(title);
        dest.writeString(detail);

    }

    public static final Creator<GalleryImage> CREATOR = new GalleryImageCreator();

}
