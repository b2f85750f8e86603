/*
 * Turns a response body into a single ErrorCallback.onError call. It passes an ApiError for a zero
 * or missing status or for a body that is not JSON, and null when the status is nonzero. The
 * progress indicator of either activity base is hidden first.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class StatusResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final ErrorCallback callback;

    StatusResponseListener(Context context, ErrorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        }
        else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        try {
            JSONObject json = new JSONObject(response);

            // For example, {"status":1} gives onError(null), while {"status":0} or {} gives an
            // ApiError.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.onError(error);
                }
            }
            else {
                if (callback != null) {
                    // Success carries no payload, so it is signalled by onError with null, and
                    // callers must read null as success.
                    callback.onError(null);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onError(error);
            }
        }
    }
}
