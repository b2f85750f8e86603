/*
 * Handles the registration response the same way as a login. After hiding the progress indicator
 * it parses the body. A nonzero status stores the raw response through LoginStore under the
 * application's shopId and passes the User built from "data" to UserResultListener. A zero or
 * missing status, or a body that is not JSON, gives a null user and an ApiError, with nothing
 * stored.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.data.LoginStore;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final UserResultListener callback;

    RegisterResponseListener(Context context, UserResultListener callback) {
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

            // optInt returns 0 when status is absent, so a body like {"data":{}} is treated as an
            // error.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null) {
                    callback.onResult(null, error);
                }
            }
            else {
                MyApplication application = (MyApplication) context.getApplicationContext();
                // Stored before the user is built, so the saved copy is the whole body, status
                // included.
                LoginStore.saveLogin(context, response, application.shopId);

                JSONObject data = json.optJSONObject("data");
                User user = User.fromJson(data);

                if (callback != null) {
                    callback.onResult(user, null);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
