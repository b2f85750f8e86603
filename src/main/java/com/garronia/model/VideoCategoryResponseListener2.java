/*
 * Parses a single video category response after clearing the progress indicator. A zero status
 * produces an ApiError from the JSON body. Any other status parses the data object into a
 * VideoCategory. Malformed JSON becomes a parse error from string resources.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoCategoryResponseListener2 implements com.android.volley.Response.Listener<String> {

    final Context context;
    final VideoCategoryCallback callback;

    VideoCategoryResponseListener2(Context context, VideoCategoryCallback callback) {
        this.context = context;
        this.callback = callback;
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
            // optInt gives 0 for a missing or non-numeric status, so such responses also take the
            // error path.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null)
                    callback.deliver(null, error);
            }
            else {
                // optJSONObject returns null when data is missing or is not an object, and that
                // null is passed straight to VideoCategory.parse.
                VideoCategory videoCategory = VideoCategory.parse(json.optJSONObject("data"));
                if (callback != null)
                    callback.deliver(videoCategory, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null)
                callback.deliver(null, error);
        }
    }
}
