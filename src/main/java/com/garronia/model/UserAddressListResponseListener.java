/*
 * Parses a user-address list response and reports it to UserAddressListCallback. It first switches
 * off progress on the hosting activity. A server error or parse failure gives a null list with an
 * ApiError, and success gives the list built from the data array with a null error. Unlike the
 * point-history listener, failures here pass null, not an empty list.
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

final class UserAddressListResponseListener implements Response.Listener<String> {

    final Context context;
    final UserAddressListCallback callback;

    UserAddressListResponseListener(Context context, UserAddressListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // The progress call comes before parsing, so it runs whether parsing succeeds or fails.
        if(context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        try {
            JSONObject json = new JSONObject(response);
            // A missing or non-numeric status reads as 0 through optInt and is treated as a server
            // error.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                // optJSONArray gives null when data is absent or not an array, and
                // UserAddress.fromJsonArray receives that null as is.
                JSONArray data = json.optJSONArray("data");
                List<UserAddress> list = UserAddress.fromJsonArray(data);
                if (callback != null) {
                    callback.onResult(list, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // A body that is not a JSON object lands here, and the error text comes from a string
            // resource.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
