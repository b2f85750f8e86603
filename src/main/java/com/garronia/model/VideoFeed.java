/*
 * Turns the items of a YouTube playlistItems response into parcelable video entries, and fetches
 * such a response. fetchFeed sends a GET for a URL the caller builds, and its listeners pass the
 * result on to a VideoFeedListCallback. parse reads each item's snippet, and parseList keeps only
 * the items that parse could read. The Parcel constructor and writeToParcel carry the four fields
 * in one fixed order, with the thumbnail as a nested Parcelable.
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

/**
 * Video of a YouTube playlist feed (playlistItems API); id is the YouTube video id.
 */
public class VideoFeed implements Parcelable {

    public String id;
    public String title;
    public String description;
    public CustomImage thumbnail;

    public VideoFeed() {
    }

    /**
     * Order must match writeToParcel.
     */
    public VideoFeed(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        thumbnail = in.readParcelable(CustomImage.class.getClassLoader());
    }

    /**
     * Reads one playlist item: snippet.title, snippet.description, snippet.thumbnails
     * (default, medium, high) and snippet.resourceId.videoId. Null input or no snippet gives null.
     */
    public static VideoFeed parse(JSONObject json) {
        // An item without a snippet object gives null, so parseList drops it; a snippet without
        // resourceId still yields an entry, and that entry's id stays null.
        if (json == null || json.optJSONObject("snippet") == null) {
            return null;
        }
        JSONObject snippet = json.optJSONObject("snippet");

        VideoFeed obj = new VideoFeed();
        obj.title = snippet.optString("title");
        obj.description = snippet.optString("description");
        JSONObject resourceId = snippet.optJSONObject("resourceId");
        if (resourceId != null) {
            obj.id = resourceId.optString("videoId");
        }
        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
        // The thumbnail is always created, even with no thumbnails object, so callers get a
        // CustomImage with no URLs set instead of null.
        obj.thumbnail = new CustomImage();
        if (thumbnails != null) {
            String small = thumbnailUrl(thumbnails, "default");
            String medium = thumbnailUrl(thumbnails, "medium");
            String high = thumbnailUrl(thumbnails, "high");
            // high fills the first two slots of setUrls. Sizes missing from thumbnails come
            // through as null: a snippet with only default gives null, null, null and then the
            // default URL.
            obj.thumbnail.setUrls(high, high, medium, small);
        }
        return obj;
    }

    static String thumbnailUrl(JSONObject thumbnails, String size) {
        JSONObject thumbnail = thumbnails.optJSONObject(size);
        // Gives null when the size key is absent; a size that is present but has no url key gives
        // the empty string from optString.
        return thumbnail != null ? thumbnail.optString("url") : null;
    }

    /**
     * A null array gives an empty list, and entries that cannot be read are skipped.
     */
    public static List<VideoFeed> parseList(JSONArray jsonArray) {
        List<VideoFeed> list = new ArrayList<VideoFeed>();
        if (jsonArray != null) {
            int cnt = jsonArray.length();
            for (int i = 0; i < cnt; i++) {
                VideoFeed obj = parse(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    /**
     * Plain GET of the given feed URL (a playlistItems query with its key and page token).
     */
    public static void fetchFeed(Context context, String url, String requestTag, VideoFeedListCallback callback) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }

        // Method 0 is Volley's GET, and the body reaches the response listener as a raw string for
        // parsing there.
        StringRequest request = new StringRequest(0, url,
                new VideoFeedListResponseListener(context, callback),
                new VideoFeedListErrorListener(context, callback));
        request.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(request, requestTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(thumbnail, flags);
    }

    public static final Parcelable.Creator<VideoFeed> CREATOR = new VideoFeedCreator();
}
