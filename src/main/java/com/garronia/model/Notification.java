/*
 * Represents one entry of the user's notification history, decoded from server JSON and passed
 * between components as a Parcelable. fromJson maps one object, including a type code, a reference
 * id and an optional image, and fromJsonArray decodes a page of them. fetchHistory shows the
 * calling activity's progress indicator and queues an uncached POST for one page, and its
 * listeners pass the list to the callback. The Parcel constructor and writeToParcel share one
 * field order.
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

public class Notification implements Parcelable {

    public Notification () { }

    /**
     * Reads id, uuid, itemUuid, type, refId, message and image in the order writeToParcel writes
     * them.
     */
    public Notification(Parcel in) {
        notificationId = in.readInt();
        uuid = in.readString();
        itemUuid = in.readString();
        type = in.readInt();
        refId = in.readInt();
        message = in.readString();
        image = in.readParcelable(CustomImage.class.getClassLoader());
    }

    public int notificationId, type, refId;
    public String uuid, itemUuid, message;
    public CustomImage image;

    /**
     * Returns null only for a null object; missing numeric keys become 0 and missing text becomes
     * an empty string.
     */
    public static Notification fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        Notification notification = new Notification();
        notification.notificationId = json.optInt("id");
        notification.uuid = json.optString("uuid");
        notification.itemUuid = json.optString("item_uuid");
        notification.type = json.optInt("type");
        notification.refId = json.optInt("ref_id");
        notification.message = json.optString("message");
        // Unlike the other fields, image is handed straight to CustomImage.fromJson, even when
        // optJSONObject finds no object under "image".
        notification.image = CustomImage.fromJson(json.optJSONObject("image"));
        return notification;
    }

    /**
     * Always returns a list, empty for a null array. Elements that are not objects are skipped, so
     * the result can be shorter than the array.
     */
    public static List<Notification> fromJsonArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>();
        } else {
            List<Notification> notification = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Notification n = Notification.fromJson(jsonArray.optJSONObject(i));
                if (n != null) {
                    notification.add(n);
                }
            }
            return notification;
        }
    }

    /**
     * Sends only the page number, in a PageRequest, and returns at once; the list callback gets
     * the result. Contexts of neither activity type still send the request, without a progress
     * indicator.
     */
    public static void fetchHistory(Context context, int page, String tag, NotificationListCallback callback) {
        // Server URL
        final String url = String.format("%s/getNotificationHistory", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request

        StringRequest request = new PageRequest(
                1, // POST
                url,
                new NotificationListResponseListener(context, callback),
                new NotificationListErrorListener(context, callback) ,
                page);
        // Volley's response cache is turned off, so each history page is fetched again.
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }


    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order; the image is written last.
        dest.writeInt(notificationId);
        dest.writeString(uuid);
        dest.writeString(itemUuid);
        dest.writeInt(type);
        dest.writeInt(refId);
        dest.writeString(message);
        dest.writeParcelable(image, flags);
    }

}
