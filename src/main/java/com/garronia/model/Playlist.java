/*
 * Holds a playlist parsed from a snippet-style JSON object, with its thumbnails mapped to a
 * CustomImage, and sends two GET requests through the application's Volley queue.
 * getPlaylistByUsername builds a channels query from the youtube_api_base_url string resource, the
 * developer key held on the application object and the username, then reports through
 * VideoIdCallback. getPlaylist fetches a URL supplied by the caller and reports through
 * PlaylistCallback. Neither call checks a current shop the way the order calls do. Parcel reading
 * and writing share one field order.
 */
package com.garronia.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playlist
        implements Parcelable
{
    public String id;
    public String etag;
    public String kind;
    public String title;
    public String description;
    public String localizedTitle;
    public String channelTitle;
    public int itemCount;
    public CustomImage thumbnails;

    /**
     * Returns null only for null input. id comes from the top level, while title, description and
     * thumbnails come from the nested "snippet" object. etag, kind, localizedTitle, channelTitle
     * and itemCount are not read here, so they stay null or 0.
     */
    public static Playlist fromJson(JSONObject json) {
        Playlist playlist = null;

        if (json == null){
        }
        else {
            playlist = new Playlist();
            playlist.id = json.optString("id");
            JSONObject snippet = json.optJSONObject("snippet");
            playlist.title = snippet.optString("title");
            if (!snippet.isNull("description")) {
                playlist.description = snippet.optString("description");
            }
            JSONObject thumbnails = snippet.optJSONObject("thumbnails");
            // thumbnails is always a new CustomImage. Each size URL is filled only when its key is
            // present and non-null: "default" maps to smallUrl, "medium" to mediumUrl and "high"
            // to largeUrl.
            playlist.thumbnails = new CustomImage();
            if (!thumbnails.isNull("default")) {
                playlist.thumbnails.smallUrl = thumbnails.optJSONObject("default").optString("url");
            }
            if (!thumbnails.isNull("medium")) {
                playlist.thumbnails.mediumUrl = thumbnails.optJSONObject("medium").optString("url");
            }
            if (!thumbnails.isNull("high")) {
                playlist.thumbnails.largeUrl = thumbnails.optJSONObject("high").optString("url");
            }
        }

        return playlist;
    }

    /**
     * Returns a non-null list. Null input gives an empty list, and an element for which fromJson
     * returns null is left out.
     */
    public static List<Playlist> fromJsonArray(JSONArray jsonArray) {
        List<Playlist> playlists = new ArrayList<>();

        if (jsonArray != null) {
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                Playlist playlist = fromJson(itemJson);
                if (playlist != null) {
                    playlists.add(playlist);
                }
            }
        }

        return playlists;
    }

    /**
     * Shows progress, then asks the channels endpoint for part=id for the given username. The raw
     * response goes to VideoIdResponseListener and failures go to VideoIdErrorListener.
     */
    public static void getPlaylistByUsername(final Context context, final String username, final String tag, final VideoIdCallback videoIdCallback)
    {
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        // The key is read by casting the Context's application context to MyApplication, while the
        // request itself is queued through MyApplication.getInstance().
        String url = String.format("%s/channels?key=%s&forUsername=%s&part=id", context.getString(R.string.youtube_api_base_url), ((MyApplication)context.getApplicationContext()).youtubeDeveloperKey, username);

        Response.Listener<String> responseListener = new VideoIdResponseListener(context, videoIdCallback);
        Response.ErrorListener errorListener = new VideoIdErrorListener(context, videoIdCallback);
        // A plain Volley StringRequest is enough because every parameter already sits in the query
        // string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
        stringRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(stringRequest, tag);
    }

    /**
     * The url is used unchanged, so the caller must supply the full query. The body goes to
     * PlaylistResponseListener and errors go to PlaylistErrorListener.
     */
    public static void getPlaylist(final Context context, final String url, final String tag, final PlaylistCallback playlistCallback)
    {
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(true);
        }
        else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(true);
        }

        Response.Listener<String> responseListener = new PlaylistResponseListener(context, playlistCallback);
        Response.ErrorListener errorListener = new PlaylistErrorListener(context, playlistCallback);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, responseListener, errorListener);
        stringRequest.setShouldCache(false);
        MyApplication.getInstance().addRequestWithTag(stringRequest, tag);
    }

    /**
     * Used by fromJson. Fields start null or 0 until they are set.
     */
    public Playlist() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * thumbnails is written last as a nested Parcelable, which matches its position in the Parcel
     * constructor. A null thumbnails round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(etag);
        out.writeString(kind);
        out.writeString(title);
        out.writeString(description);
        out.writeString(localizedTitle);
        out.writeString(channelTitle);
        out.writeInt(itemCount);
        out.writeParcelable(thumbnails, flags);
    }

    /**
     * Android finds this field by name when it rebuilds Playlists, so it must stay public static
     * and keep this name.
     */
    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field. thumbnails is read last with CustomImage's class
     * loader.
     */
    public Playlist(Parcel in) {
        id = in.readString();
        etag = in.readString();
        kind = in.readString();
        title = in.readString();
        description = in.readString();
        localizedTitle = in.readString();
        channelTitle = in.readString();
        itemCount = in.readInt();
        thumbnails = in.readParcelable(CustomImage.class.getClassLoader());
    }
}
