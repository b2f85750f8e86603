/*
 * Parses a page of video feed items and its paging token after hiding the progress indicator.
 * Unlike the status-based listeners, it reads items straight from the top level. It decides
 * whether another page exists from nextPageToken.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VideoFeedListResponseListener implements com.android.volley.Response.Listener<String> {

    final Context context;
    final VideoFeedListCallback callback;

    VideoFeedListResponseListener(Context context, VideoFeedListCallback listener) {
        this.context = context;
        this.callback = listener;
    }

    @Override
    public void onResponse(String response) {
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(false);
        } else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(false);
        }

        try {
            JSONObject json = new JSONObject(response);
            // getJSONArray throws when items is missing or is not an array, which sends the
            // response to the parse-error path.
            JSONArray data = json.getJSONArray("items");

            String nextPageToken = "";
            // isNull covers both an absent key and JSON null; either case leaves the token empty.
            if (!json.isNull("nextPageToken")) {
                nextPageToken = json.optString("nextPageToken");
            }
            // hasNextPage is true only for a non-empty token: "abc" gives true, while an absent
            // token leaves "" and gives false.
            boolean hasNextPage = nextPageToken != null && !nextPageToken.equals("") ? true : false;
            List<VideoFeed> items = VideoFeed.parseList(data);
            if (callback != null)
                callback.deliver(items, hasNextPage, nextPageToken, null);
        } catch (JSONException e) {
            e.printStackTrace();
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null)
                callback.deliver(null, false, "", error);
        }
    }
}
