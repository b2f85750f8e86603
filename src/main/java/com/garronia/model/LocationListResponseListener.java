/*
 * Parses the string body of a location list request into Location objects and hands them to a
 * LocationListCallback. It hides the context's progress display first. A zero or missing status
 * yields an ApiError built from the body, and any other status parses the data array. A malformed
 * body becomes a localized parse-error ApiError, so the callback sees exactly one of a list or an
 * error.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationListResponseListener implements Response.Listener<String> {
    final Context context;
    final LocationListCallback callback;

    LocationListResponseListener(Context context, LocationListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Placed ahead of parsing so every outcome, including a JSONException, leaves the progress
        // display off.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        
        try {
            final JSONObject json = new JSONObject(response);

            // optInt defaults to 0, so a response without status is handled as a server-side
            // error.
            if (json.optInt("status") == 0) {
                final ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                // A missing or non-array data value reaches fromJsonArray as null, since
                // optJSONArray does not throw.
                final List<Location> locations = Location.fromJsonArray(json.optJSONArray("data"));
                
                if (callback != null) {
                    callback.onResult(locations, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            
            final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
