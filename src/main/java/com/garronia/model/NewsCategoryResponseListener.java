/*
 * Converts the string body of a single news category request into a NewsCategory for a
 * NewsCategoryCallback. It hides the context's progress display first. A zero or missing status
 * becomes an ApiError from the body, and any other status parses the data object. A malformed body
 * yields a localized parse-error ApiError rather than an exception.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class NewsCategoryResponseListener implements Response.Listener<String> {
    final Context context;
    final NewsCategoryCallback callback;

    NewsCategoryResponseListener(Context context, NewsCategoryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // A context of neither activity type skips this. The fragment activity type takes
        // precedence when tested.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        
        try {
            final JSONObject json = new JSONObject(response);

            // Because optInt defaults to 0, a response with no status lands here as an error.
            if (json.optInt("status") == 0) {
                final ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                // A missing or non-object data value arrives at fromJson as null.
                final NewsCategory category = NewsCategory.fromJson(json.optJSONObject("data"));
                
                if (callback != null) {
                    callback.onResult(category, null);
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
