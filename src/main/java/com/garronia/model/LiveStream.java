/*
 * Represents a live stream returned by the server and makes it Parcelable so it can be passed
 * between screens. fromJson decodes one object, including an optional RTSP address and two
 * optional images, cover and schedule. fetchLiveStream shows the calling activity's progress
 * indicator and queues an uncached GET, and its listeners hand the decoded stream to the callback.
 * The Parcel constructor and writeToParcel share one field order.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONObject;

public class LiveStream implements Parcelable {

    public LiveStream () { }

    /**
     * Reads id, uuid, title, detail, link, cover, schedule and flag in the order writeToParcel
     * writes them; the two images are read in turn, each with CustomImage's class loader.
     */
    public LiveStream(Parcel in) {
        streamId = in.readInt();
        uuid = in.readString();
        title = in.readString();
        detail = in.readString();
        link = in.readString();
        cover = in.readParcelable(CustomImage.class.getClassLoader());
        schedule = in.readParcelable(CustomImage.class.getClassLoader());
        flag = in.readInt();
    }

    public int streamId, flag;
    public String uuid, title, detail, link, rtspUrl;
    public CustomImage cover, schedule;

    public static LiveStream fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LiveStream stream = new LiveStream();
        stream.streamId = jsonObject.optInt("id");
        stream.uuid = jsonObject.optString("uuid");
        stream.title = jsonObject.optString("title");
        stream.detail = jsonObject.optString("detail");
        stream.link = jsonObject.optString("link");
        // isNull is true both for an absent key and for JSON null, so rtspUrl stays null in either
        // case instead of taking on a converted value.
        if (!jsonObject.isNull("rtsp")) {
            stream.rtspUrl = jsonObject.optString("rtsp");
        }
        JSONObject imageJSON = jsonObject.optJSONObject("cover");
        if (imageJSON != null) {
            stream.cover = CustomImage.fromJson(imageJSON);
        }
        imageJSON = jsonObject.optJSONObject("schedule");
        // schedule is decoded only when the key exists and is not JSON null; otherwise it stays
        // null.
        if (!jsonObject.isNull("schedule")) {
            stream.schedule = CustomImage.fromJson(imageJSON);
        }
        return stream;
    }

    /**
     * The request is sent as an AuthenticatedRequest2 GET with no body parameters. Contexts that
     * are neither activity type still send it, without a progress indicator.
     */
    public static void fetchLiveStream(Context context, String tag, LiveStreamCallback liveStreamCallback) {
        // Server URL
        final String url = String.format("%s/getLiveStream", MyApplication.getInstance().apiHostname);
        // Check context, currently support AbstractFragmentActivity and AbstractActivity
        // Send to abstract class to perform default task
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }
        // Send request
        StringRequest request = new AuthenticatedRequest2(
                0, // GET
                url,
                new LiveStreamResponseListener(context, liveStreamCallback),
                new LiveStreamErrorListener(context, liveStreamCallback));
        request.setShouldCache(false);
        // Add to singleton
        MyApplication.getInstance().addRequestWithTag(request, tag);
    }

    public static final Creator<LiveStream> CREATOR = new Creator<LiveStream>() {
        @Override
        public LiveStream createFromParcel(Parcel in) {
            return new LiveStream(in);
        }

        @Override
        public LiveStream[] newArray(int size) {
            return new LiveStream[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the Parcel constructor, or reads after
        // the changed field get the wrong values.
        dest.writeInt(streamId);
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(link);
        dest.writeParcelable(cover, flags);
        dest.writeParcelable(schedule, flags);
        dest.writeInt(flag);
    }

}
