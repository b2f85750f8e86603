/*
 * Volley success listener that reads the response as a JSON envelope and gives the callback either
 * one RadioStation from its data object or an ApiError. Progress is hidden first, so every outcome
 * clears it.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class RadioStationResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final RadioStationCallback callback;

    RadioStationResponseListener(Context context, RadioStationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        try {
            JSONObject root = new JSONObject(response);
            int status = root.optInt("status");
            // Status 0 is also what optInt returns when status is missing or not numeric, so the
            // envelope then becomes the ApiError.
            if (status == 0) {
                ApiError error = new ApiError(root);
                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                // optJSONObject returns null for an absent or non-object data field, and fromJson
                // receives that null.
                RadioStation station = RadioStation.fromJson(root.optJSONObject("data"));
                if (callback != null) {
                    callback.onResult(station, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is reported with the localized json_parse_error text, and its stack
            // trace is only printed.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
