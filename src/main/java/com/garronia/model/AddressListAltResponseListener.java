/*
 * Turns the text body of an address-list request into a callback result. The progress indicator is
 * hidden first, then the body is parsed as JSON. UserAddressListCallback then gets either the
 * addresses from "data" or an ApiError, and one of the two is always null.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressListAltResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final UserAddressListCallback callback;

    AddressListAltResponseListener(Context context, UserAddressListCallback callback) {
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

            // optInt gives 0 for a missing or non-numeric status, so a body with no status counts
            // as a failure and goes to ApiError(json). For example, {"status":1,"data":[...]}
            // succeeds and {"data":[...]} does not.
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

            // The JSONObject constructor throws this for a body that is not a JSON object. The
            // error then carries a string from app resources instead of server text.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
