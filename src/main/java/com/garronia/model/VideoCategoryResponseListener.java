/*
 * Parses a video-category list response and reports it through VideoCategoryListCallback.deliver
 * after switching off progress on the hosting activity. A server error or parse failure gives a
 * null list with an ApiError. Success gives the list built from the data array with a null error.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VideoCategoryResponseListener implements Response.Listener<String> {

    final Context context;
    final VideoCategoryListCallback callback;

    VideoCategoryResponseListener(Context context, VideoCategoryListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Progress is switched off before parsing, so it happens on both the success and the
        // failure paths.
        if(context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        try {
            JSONObject json = new JSONObject(response);

            // optInt returns 0 when status is missing or not numeric. So {"status":1,"data":[...]}
            // is a success, while a body lacking status is reported as a server error.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null) {
                    callback.deliver(null, error);
                }
            } else {
                // optJSONArray yields null when data is absent or not an array, and
                // VideoCategory.parseList receives that null unchanged.
                JSONArray data = json.optJSONArray("data");

                List<VideoCategory> list = VideoCategory.parseList(data);

                if (callback != null) {
                    callback.deliver(list, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // A non-object body, such as a bare array or an HTML page, ends here with a parse
            // error taken from a string resource.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.deliver(null, error);
            }
        }
    }
}
