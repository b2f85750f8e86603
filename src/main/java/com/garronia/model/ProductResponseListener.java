/*
 * Volley success listener that reads the response as a JSON envelope and hands the callback either
 * one Product built from its data object or an ApiError. The progress indicator is cleared before
 * parsing, so it clears on every path.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final ProductCallback callback;

    ProductResponseListener(Context context, ProductCallback callback) {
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
            // Status 0 means failure, and optInt also gives 0 when status is missing, so the
            // envelope then becomes the ApiError. A status such as 1 leads to the data branch.
            if (status == 0) {
                ApiError error = new ApiError(root);
                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                // A missing or non-object data field reaches fromJson as null.
                Product product = Product.fromJson(root.optJSONObject("data"));
                if (callback != null) {
                    callback.onResult(product, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Used when the body fails to parse. The caller sees the localized json_parse_error
            // text, not the exception.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
