/*
 * Handles a user-update response by storing the returned user data as the saved login and
 * returning the reloaded user. On success it combines the JSON body with the current shop token
 * and saves it through LoginStore under the application's shop id. It then loads the login back,
 * so the callback receives what was persisted. It makes no progress call.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.data.LoginStore;
import com.garronia.module.ModuleLocator;

import org.json.JSONException;
import org.json.JSONObject;

final class UserUpdateResponseListener implements Response.Listener<String> {

    final UserUpdateCallback callback;
    final Context context;

    UserUpdateResponseListener(UserUpdateCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);

            // A status of 0 or a missing status means a server error, so nothing is saved and the
            // callback gets a null user.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null) {
                    callback.onResult(null, error);
                }
            } else {
                User.fromJson(json.optJSONObject("data"));

                // The cast requires the application class to be MyApplication; any other
                // application class throws a ClassCastException here.
                MyApplication app = (MyApplication) context.getApplicationContext();
                String session = ModuleLocator.currentShop.token;
                // The whole response JSON is combined with the current shop token, and
                // ModuleLocator.currentShop must be non-null at this point.
                String userData = User.toJsonWithSession(json, session);
                LoginStore.saveLogin(context, userData, app.shopId);

                // The saved login is reloaded rather than parsed from the response, so the user
                // passed on reflects what LoginStore holds for this shop id.
                User user = LoginStore.loadLogin(context, app.shopId);

                if (callback != null) {
                    callback.onResult(user, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Reached when the body is not a JSON object or another JSONException occurs in the
            // try block. In that case no login data is saved.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, error);
            }
        }
    }
}
