/*
 * Parses a list of YouTube videos after hiding the progress indicator. A zero status delivers an
 * empty list with an ApiError built from the body. Any other status parses the data array.
 * Malformed JSON delivers a null list with a parse error from string resources.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class YoutubeVideoListResponseListener implements com.android.volley.Response.Listener<String> {

    final Context context;
    final YoutubeVideoListCallback callback;

    YoutubeVideoListResponseListener(Context context, YoutubeVideoListCallback listener) {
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
            // A missing or non-numeric status reads as 0 through optInt, so it also counts as an
            // error.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null)
                    callback.deliver(new ArrayList<YoutubeVideo>(), error);
            }
            else {
                // optJSONArray returns null when data is missing or is not an array, and that null
                // goes to YoutubeVideo.parseList unchanged.
                List<YoutubeVideo> videoList = YoutubeVideo.parseList(json.optJSONArray("data"));
                if (callback != null)
                    callback.deliver(videoList, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null)
                callback.deliver(null, error);
        }
    }
}
