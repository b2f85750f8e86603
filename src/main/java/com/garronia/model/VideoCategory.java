/*
 * Models a video category. parse and parseList turn API JSON into instances, with the nested image
 * going through CustomImage.fromJson. The Parcel constructor and writeToParcel move the six
 * fields, the image as a nested Parcelable, in one fixed order. fetchByUuid and fetchByIds are the
 * two network lookups. Both show the calling screen's progress indicator, turn off caching and
 * queue the request under the caller's tag. They differ in request type and endpoint, and in
 * whether their listeners report one category or a list.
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
 * Video category read from API JSON and made parcelable, with lookups by one uuid or by several.
 */
public class VideoCategory implements Parcelable {

    public int id;
    public String uuid;
    public String name;
    public String detail;
    public CustomImage image;
    public int fitImage;

    public VideoCategory() {
    }

    /**
     * Order must match writeToParcel.
     */
    public VideoCategory(Parcel in) {
        id = in.readInt();
        uuid = in.readString();
        name = in.readString();
        detail = in.readString();
        // The image is read with CustomImage's class loader so the nested Parcelable can be
        // rebuilt; readParcelable gives null when writeToParcel wrote a null image.
        image = in.readParcelable(CustomImage.class.getClassLoader());
        fitImage = in.readInt();
    }

    /**
     * Null input gives null. Missing keys give "" or 0; a missing image stays null.
     */
    public static VideoCategory parse(JSONObject json) {
        VideoCategory obj = null;
        if (json != null) {
            obj = new VideoCategory();
            obj.id = json.optInt("id");
            obj.uuid = json.optString("uuid");
            obj.name = json.optString("name");
            obj.detail = json.optString("detail");
            JSONObject jsonImage = json.optJSONObject("image");
            if (jsonImage != null) {
                obj.image = CustomImage.fromJson(jsonImage);
            }
            // fit_image is kept as an int flag; both a missing key and a value that cannot be read
            // as a number give the default 0.
            obj.fitImage = json.optInt("fit_image", 0);
        }
        return obj;
    }

    /**
     * A null array gives an empty list, and entries that are not objects are skipped.
     */
    public static List<VideoCategory> parseList(JSONArray jsonArray) {
        List<VideoCategory> list = new ArrayList<VideoCategory>();
        if (jsonArray != null) {
            int cnt = jsonArray.length();
            for (int i = 0; i < cnt; i++) {
                VideoCategory obj = parse(jsonArray.optJSONObject(i));
                if (obj != null) {
                    list.add(obj);
                }
            }
        }
        return list;
    }

    public static void fetchByUuid(Context context, String uuid, String requestTag, VideoCategoryCallback callback) {
        String url = String.format("%s/videoCategoryByUUID", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }

        // This listener pair takes the single-category VideoCategoryCallback, unlike fetchByIds,
        // whose pair reports to a list callback.
        VideoCategoryRequest request = new VideoCategoryRequest(1, url,
                new VideoCategoryResponseListener2(context, callback),
                new VideoCategoryErrorListener2(context, callback),
                uuid);
        request.setShouldCache(false);
        // The request is queued under requestTag rather than untagged, so the caller's tag is what
        // identifies it in the queue.
        MyApplication.getInstance().addRequestWithTag(request, requestTag);
    }

    public static void fetchByIds(Context context, String[] ids, String requestTag, VideoCategoryListCallback callback) {
        String url = String.format("%s/videoCategoryByIDs", MyApplication.getInstance().apiHostname);

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(true);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(true);
        }

        // The whole ids array goes out in one request, so one response answers every id instead of
        // one call per id.
        IdsArrayRequest request = new IdsArrayRequest(1, url,
                new VideoCategoryResponseListener(context, callback),
                new VideoCategoryErrorListener(context, callback),
                ids);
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
        // flags is passed on so the image writes itself under the same conditions; a null image is
        // written as null and read back as null.
        dest.writeParcelable(image, flags);
        dest.writeInt(fitImage);
    }

    public static final Parcelable.Creator<VideoCategory> CREATOR = new VideoCategoryCreator();
}
