/*
 * Models a single event from the API, with free-text date, time and coordinate fields and an
 * optional image, and moves it between screens as a Parcelable. fromJson maps snake_case keys onto
 * fields, fromJsonArray applies it across an array, and two fetch methods queue uncached POST
 * requests for one page of an event list or for a single event. The Parcel constructor and
 * writeToParcel must keep the same field order, including the nested image.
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

public class Event implements Parcelable {

    public int id;
    public String uuid;
    public String name;
    public String detail;
    public String eventDate;
    public String eventEndDate;
    public String startTime;
    public String endTime;
    public String locationName;
    public String latitude;
    public String longitude;
    public String registerLink;
    public String priceDetail;
    public CustomImage image;
    public int fitImage;

    public Event(){

    }

    /**
     * Order mirrors writeToParcel; the image is read with CustomImage's class loader because it is
     * a nested Parcelable that may be null.
     */
    public Event(Parcel source){

        id = source.readInt();
        uuid = source.readString();
        name = source.readString();
        detail = source.readString();
        eventDate = source.readString();
        eventEndDate = source.readString();
        startTime = source.readString();
        endTime = source.readString();
        locationName = source.readString();
        latitude = source.readString();
        longitude = source.readString();
        registerLink = source.readString();
        priceDetail = source.readString();
        image = source.readParcelable(CustomImage.class.getClassLoader());
        fitImage = source.readInt();

    }

    public static Event fromJson(JSONObject jsonObject){

        if (jsonObject == null){
            return null;
        }
        else {
            Event event = new Event();
            event.id = jsonObject.optInt("id");
            event.uuid = jsonObject.optString("uuid");
            event.name = jsonObject.optString("name");
            event.detail = jsonObject.optString("detail");

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // stores an empty string instead of whatever optString would give for a null value.
            if(jsonObject.isNull("price_detail")) {
                event.priceDetail = "";
            }else{
                event.priceDetail = jsonObject.optString("price_detail");
            }
            // Dates and times are kept as the raw strings the server sends; nothing here parses or
            // validates them.
            event.eventDate = jsonObject.optString("event_date");
            event.eventEndDate = jsonObject.optString("event_end_date");
            event.startTime = jsonObject.optString("start_time");
            event.endTime = jsonObject.optString("end_time");

            if(jsonObject.isNull("location_name")) {
                event.locationName = "";
            }else {
                event.locationName = jsonObject.optString("location_name");
            }
            // Coordinates stay strings: a numeric JSON value such as 13.5 becomes the text "13.5",
            // and a missing key becomes an empty string.
            event.latitude = jsonObject.optString("latitude");
            event.longitude = jsonObject.optString("longitude");
            event.registerLink = jsonObject.optString("register_link");

            // image stays null when the key is absent or not an object, so readers of this field
            // must handle null.
            JSONObject imageJson = jsonObject.optJSONObject("image");
            if (imageJson != null){
                event.image = CustomImage.fromJson(imageJson);
            }
            // fitImage defaults to 0 when the key is missing or not numeric.
            event.fitImage = jsonObject.optInt("fit_image", 0);

            return event;
        }

    }

    public static List<Event> fromJsonArray(JSONArray jsonArray){

        List<Event> list = new ArrayList<>();

        if (jsonArray != null){
            int jsonLength = jsonArray.length();
            for (int i=0; i<jsonLength; i++) {
                // Non-object elements yield null from optJSONObject and are dropped, so the list
                // may be shorter than the array but is never null.
                Event obj = fromJson(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }

        return list;

    }

    /**
     * The category string and page number are handed to the request object; the URL is the same
     * for every page.
     */
    public static void fetchEvents(final Context context, String category, int page, String requestTag, final EventListCallback listener){

        String requestUrl = String.format("%s/event", MyApplication.getInstance().apiHostname);

        // Progress is shown only for the two known activity base classes; other contexts get no
        // indicator.
        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new EBookListRequest(1, requestUrl, new EventListResponseListener(context, listener), new EventListErrorListener(context, listener), page, category);
        // Caching is turned off so each call reaches the server instead of returning a stored
        // response.
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);

    }

    public static void fetchById(final Context context, String eid, String requestTag, final EventCallback listener){

        String requestUrl = String.format("%s/eventByID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(true);
        }
        else if (context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(true);
        }
        com.android.volley.toolbox.StringRequest request = new EventDetailRequest(1, requestUrl, new EventResponseListener(context, listener), new EventErrorListener(context, listener), eid);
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
        dest.writeString(eventDate);
        dest.writeString(eventEndDate);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(locationName);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(registerLink);
        dest.writeString(priceDetail);
        dest.writeParcelable(image, flags);
        dest.writeInt(fitImage);

    }

    public static final Creator<Event> CREATOR = new EventCreator();

}
