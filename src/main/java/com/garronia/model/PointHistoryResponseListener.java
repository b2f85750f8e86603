/*
 * Parses a point-history response into a list of UserPointHistory and hands it to
 * PointHistoryCallback. Unlike most listeners here, it makes no progress call. On every failure
 * path the callback gets a new empty list rather than null, so callers can iterate the result
 * without a null check.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PointHistoryResponseListener implements Response.Listener<String> {

    final PointHistoryCallback callback;
    final Context context;

    PointHistoryResponseListener(PointHistoryCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A status of 0 or a missing status means a server error, built into an ApiError from
            // the whole JSON body.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null) {
                    callback.onResult(new ArrayList<UserPointHistory>(), error);
                }
            } else {
                // optJSONArray yields null when data is missing or not an array, and that null
                // goes to UserPointHistory.parseList unchanged.
                JSONArray data = json.optJSONArray("data");
                List<UserPointHistory> list = UserPointHistory.parseList(data);
                if (callback != null) {
                    callback.onResult(list, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Reached when the body is not a JSON object or another JSONException occurs in the
            // try block. The error text comes from a string resource.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(new ArrayList<UserPointHistory>(), error);
            }
        }
    }
}
