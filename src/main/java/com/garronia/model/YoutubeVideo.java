/*
 * Models a video that belongs to a category; it is built from API JSON and passed between
 * components as a Parcel. fetchByCategory shows the calling screen's progress indicator and queues
 * an uncached request for the category's videos under the caller's tag. Its listeners hand the
 * result to a YoutubeVideoListCallback. The Parcel constructor and writeToParcel keep the same
 * six-field order, with the image as a nested Parcelable.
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

/**
 * Video of a video category; videoId is the YouTube id the player plays.
 */
public class YoutubeVideo implements Parcelable {

    public int id;
    public String uuid;
    public String title;
    public String description;
    public CustomImage image;
    public String videoId;

    public YoutubeVideo() {
    }

    /**
     * Order must match writeToParcel.
     */
    public YoutubeVideo(Parcel in) {
        id = in.readInt();
        uuid = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readParcelable(CustomImage.class.getClassLoader());
        videoId = in.readString();
    }

    /**
     * Null input gives null. Missing keys give "" or 0; a missing image stays null.
     */
    public static YoutubeVideo parse(JSONObject json) {
        YoutubeVideo obj = null;
        if (json != null) {
            obj = new YoutubeVideo();
            obj.id = json.optInt("id");
            obj.uuid = json.optString("uuid");
            // The JSON keys differ from the field names: name fills title and detail fills
            // description, the same keys VideoCategory reads for its own name and detail.
            obj.title = json.optString("name");
            obj.description = json.optString("detail");
            JSONObject jsonImage = json.optJSONObject("image");
            if (jsonImage != null) {
                obj.image = CustomImage.fromJson(jsonImage);
            }
            // youtube_id fills videoId independently of the numeric id and the uuid; a missing key
            // leaves it as the empty string.
            obj.videoId = json.optString("youtube_id");
        }
        return obj;
    }

    /**
     * A null array gives an empty list, and entries that are not objects are skipped.
     */
    public static List<YoutubeVideo> parseList(JSONArray jsonArray) {
        List<YoutubeVideo> list = new ArrayList<YoutubeVideo>();
        if (jsonArray != null) {
            int cnt = jsonArray.length();
            for (int i = 0; i < cnt; i++) {
                YoutubeVideo obj = parse(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    public static void fetchByCategory(Context context, String categoryUuid, String requestTag, YoutubeVideoListCallback callback) {
        String url = String.format("%s/video", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }

        // The category is sent by its uuid, not by its numeric id.
        CategoryVideosRequest request = new CategoryVideosRequest(1, url,
                new YoutubeVideoListResponseListener(context, callback),
                new YoutubeVideoListErrorListener(context, callback),
                categoryUuid);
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
        dest.writeString(title);
        dest.writeString(description);
        // A null image is written and read back as null, which matches parse leaving image null
        // when the JSON has none.
        dest.writeParcelable(image, flags);
        dest.writeString(videoId);
    }

    public static final Parcelable.Creator<YoutubeVideo> CREATOR = new YoutubeVideoCreator();
}
