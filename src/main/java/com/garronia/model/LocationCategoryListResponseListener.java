/*
 * Turns the string body of a location category list request into LocationCategory objects for a
 * LocationCategoryListCallback. Progress is switched off first. The JSON status then picks between
 * an ApiError built from the body and a list parsed from the data array. A malformed body is
 * caught and reported as a localized parse error, so the callback is reached on each path when it
 * is non-null.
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

final class LocationCategoryListResponseListener implements Response.Listener<String> {
    final Context context;
    final LocationCategoryListCallback callback;

    LocationCategoryListResponseListener(Context context, LocationCategoryListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Runs before parsing so the progress display is cleared even when the body turns out not
        // to be JSON.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        
        try {
            final JSONObject json = new JSONObject(response);

            // optInt returns 0 for a missing or non-numeric status, so such bodies follow the
            // error branch.
            if (json.optInt("status") == 0) {
                final ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                // optJSONArray gives null when data is absent or not an array. That null is passed
                // unchanged to fromJsonArray.
                final List<LocationCategory> categories = LocationCategory.fromJsonArray(json.optJSONArray("data"));
                
                if (callback != null) {
                    callback.onResult(categories, null);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed; the caller learns of the failure through the
            // localized ApiError below.
            e.printStackTrace();
            
            final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
