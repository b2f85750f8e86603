/*
 * Models an information article with an optional main image and a list of gallery images, parsed
 * from JSON and passed between components as a Parcelable. fromJson builds the gallery list and
 * then puts the main image at its front, so screens get one combined list. Three request methods
 * list a category page, fetch one item or search by keywords; each shows progress on a recognised
 * activity and queues an uncached POST. The gallery list is written and read as a typed list after
 * the scalar fields.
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

public class Information implements Parcelable {

    public int id;
    public String uuid;
    public String name;
    public String detail;
    public CustomImage image;
    public int category;
    public int fitImage;
    public List<GalleryImage> galleryImages;

    public Information(){

    }

    /**
     * The gallery list comes back from the parcel as it was written, with the main image already
     * at index 0, so unparceling does not insert it again.
     */
    public Information(Parcel source){

        id = source.readInt();
        uuid = source.readString();
        name = source.readString();
        detail = source.readString();
        image = source.readParcelable(CustomImage.class.getClassLoader());
        category = source.readInt();
        fitImage = source.readInt();
        // A new list is created first because readTypedList fills an existing list rather than
        // returning one.
        galleryImages = new ArrayList<>();
        source.readTypedList(galleryImages, GalleryImage.CREATOR);

    }

    public static Information fromJson(JSONObject jsonObject){

        if (jsonObject == null){
            return null;
        }
        else {

            Information information = new Information();
            information.id = jsonObject.optInt("id");
            information.uuid = jsonObject.optString("uuid");
            information.name = jsonObject.optString("name");
            information.detail = jsonObject.optString("detail");

            JSONObject imageJson = jsonObject.optJSONObject("image");
            if (imageJson != null){
                information.image = CustomImage.fromJson(imageJson);
            }

            information.category = jsonObject.optInt("category");
            information.fitImage = jsonObject.optInt("fit_image", 0);

            // When gallery is present but not an array, optJSONArray yields null and fromJsonArray
            // returns an empty list, so galleryImages is never null after fromJson.
            if(!jsonObject.isNull("gallery")){
                information.galleryImages = GalleryImage.fromJsonArray(jsonObject.optJSONArray("gallery"));
            }else{
                information.galleryImages = new ArrayList<>();
            }

            // The main image goes first in the gallery
            if(information.image != null){
                // The wrapper carries only the image, so its id is 0 and its title and detail are
                // null; existing entries shift right, so a main image plus three gallery entries
                // gives four items.
                GalleryImage galleryImage = new GalleryImage();
                galleryImage.image = information.image;
                information.galleryImages.add(0, galleryImage);
            }

            return information;
        }

    }

    public static List<Information> fromJsonArray(JSONArray jsonArray){

        List<Information> list = new ArrayList<>();

        if (jsonArray != null) {

            int jsonLength = jsonArray.length();
            for (int i=0; i<jsonLength; i++){
                Information obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null){
                    list.add(obj);
                }
            }

        }

        return list;

    }

    /**
     * Paged by category uuid; page and categoryUuid go to the request object, not the URL.
     */
    public static void fetchInformations(final Context context, String categoryUuid, int page, String requestTag, final InformationListCallback listener){

        String requestUrl = String.format("%s/information", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        // Method code 1 is Volley's POST, and caching is disabled on the next line so each page
        // comes fresh from the server.
        com.android.volley.toolbox.StringRequest request = new CategoryPageRequest2(1, requestUrl, new InformationListResponseListener(context, listener), new InformationListErrorListener(context, listener), page, categoryUuid);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    public static void fetchById(Context context, String uuid, String requestTag, final InformationCallback listener){

        String requestUrl = String.format("%s/informationByID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new InformationRequest(1, requestUrl, new InformationResponseListener(context, listener), new InformationErrorListener(context, listener), uuid);
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    /**
     * Uses its own response and error handler classes, unlike fetchInformations, though both
     * report to an InformationListCallback.
     */
    public static void searchInformations(Context context, String seachKeyWords, int page, String requestTag, final InformationListCallback listener){

        String requestUrl = String.format("%s/searchInfo", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        // The keyword string is passed on as given; nothing here trims it or rejects an empty
        // search.
        com.android.volley.toolbox.StringRequest request = new SearchPageRequest(1, requestUrl, new InformationListResponseParser(context, listener), new InformationListErrorHandler(context, listener), page, seachKeyWords);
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
        dest.writeString(detail);
        dest.writeParcelable(image, flags);
        dest.writeInt(category);
        dest.writeInt(fitImage);
        // Written last, after fitImage, to match the constructor; each element is written through
        // GalleryImage's own writeToParcel.
        dest.writeTypedList(galleryImages);

    }

    public static final Creator<Information> CREATOR = new InformationCreator();

}
