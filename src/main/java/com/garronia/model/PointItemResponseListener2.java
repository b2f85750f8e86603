/*
 * Parses a point-item response and reports it to PointItemCallback2 after switching off progress
 * on the hosting activity. Unlike the other response listeners, it guards the data field, so
 * success can mean a null item with a null error. Callers must tell that case apart from a
 * failure, which always carries an ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class PointItemResponseListener2 implements Response.Listener<String> {

    final Context context;
    final PointItemCallback2 callback;

    PointItemResponseListener2(Context context, PointItemCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if(context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        try {
            JSONObject json = new JSONObject(response);

            // optInt treats a missing or non-numeric status as 0, so such bodies are reported as a
            // server error built from the JSON.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                PointItem pointItem = null;
                // isNull is true for a missing key or a JSON null, and optJSONObject is null for
                // an array or string. In any of these cases pointItem stays null and
                // PointItem.fromJson is never called.
                if (!json.isNull("data") && json.optJSONObject("data") != null) {
                    pointItem = PointItem.fromJson(json.optJSONObject("data"));
                }

                if (callback != null) {
                    callback.onResult(pointItem, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Reached when the body is not a JSON object or another JSONException occurs in the
            // try block, giving a null item with a parse error from a string resource.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
