package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a JSON response into a ContactUsCategory list or an ApiError. A null callback drops the
 * result.
 */
final class ContactUsCategoryListResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final ContactUsCategoryListCallback callback;

    ContactUsCategoryListResponseListener(Context context, ContactUsCategoryListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Progress is hidden before parsing, so it clears even if parsing throws.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }
        try {
            JSONObject root = new JSONObject(response);
            int status = root.optInt("status");
            // optInt returns 0 for a missing or non-numeric status, so those replies are also
            // treated as errors.
            if (status == 0) {
                ApiError error = new ApiError(root);
                if (callback != null) {
                    callback.deliver(null, error);
                }
            } else {
                // optJSONArray yields null rather than throwing when data is absent.
                List<ContactUsCategory> list = ContactUsCategory.listFromJson(root.optJSONArray("data"));
                if (callback != null) {
                    callback.deliver(list, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures use a fixed resource message.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.deliver(null, error);
            }
        }
    }
}
