/*
 * Parses the string body of a news list request into News objects for a NewsListCallback. Progress
 * is switched off first. A zero or missing status becomes an ApiError from the body, and any other
 * status maps the data array through fromJsonArray. A malformed body is caught and reported as a
 * localized parse error, so the callback sees either a list or an error.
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

final class NewsListResponseListener implements Response.Listener<String> {
    final Context context;
    final NewsListCallback callback;

    NewsListResponseListener(Context context, NewsListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Runs before parsing so the progress display is cleared whatever the outcome.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        
        try {
            final JSONObject json = new JSONObject(response);

            // optInt returns 0 for a missing or non-numeric status, sending such bodies down the
            // error path.
            if (json.optInt("status") == 0) {
                final ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                // optJSONArray returns null when data is absent or not an array, and fromJsonArray
                // receives it unchanged.
                final List<News> news = News.fromJsonArray(json.optJSONArray("data"));
                
                if (callback != null) {
                    callback.onResult(news, null);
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
