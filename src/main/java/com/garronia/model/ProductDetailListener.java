/*
 * Volley success listener for a product detail request. It hides the caller's progress indicator,
 * parses the JSON envelope and gives the callback either one Product or an ApiError, with the
 * other argument null. Callers tell success from failure by which argument is non-null.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductDetailListener implements Response.Listener<String> {
    final Context context;
    final ProductCallback callback;

    ProductDetailListener(Context context, ProductCallback callback) {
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
            // Throws JSONException when the body is not a JSON object, such as an HTML error page,
            // and the catch below reports it.
            JSONObject hostResponse = new JSONObject(response);
            // a status of 0 marks a failed request
            if (hostResponse.optInt("status") == 0) {
                // optInt yields 0 for a missing or non-numeric status as well, so {"data":{}} also
                // lands here.
                ApiError apiError = new ApiError(hostResponse);
                if (callback != null)
                    callback.onResult(null, apiError);

            } else {
                // Null when data is absent or not an object; Product.fromJson receives that null
                // unchanged.
                JSONObject data = hostResponse.optJSONObject("data");
                Product product = Product.fromJson(data);
                if (callback != null)
                    callback.onResult(product, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Any JSONException in the try, including one from Product.fromJson, is reported with
            // a localized parse-error message.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null)
                callback.onResult(null, apiError);
        }
    }
}
