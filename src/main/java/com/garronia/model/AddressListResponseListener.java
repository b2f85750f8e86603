/*
 * Parses the response body of an address-list request and gives UserAddressListCallback either the
 * UserAddress list built from the "data" array or an ApiError. The activity's progress indicator
 * is hidden before parsing, so loading stops on every path.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressListResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final UserAddressListCallback callback;

    AddressListResponseListener(Context context, UserAddressListCallback callback) {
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

            // A missing or non-numeric status reads as 0 through optInt, so only a nonzero status
            // reaches the data branch. Status 1 passes, while status 0 and no status both go to
            // ApiError(json).
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.onResult(null, error);
                }
            }
            else {
                List<UserAddress> addresses = UserAddress.fromJsonArray(json.optJSONArray("data"));

                if (callback != null) {
                    callback.onResult(addresses, null);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

            // Reached when the JSONObject constructor rejects a body that is not a JSON object.
            // The caller then gets a resource message and a null list.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
