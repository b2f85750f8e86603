/*
 * Handles a points update. On a nonzero status it stores the response, combined with the current
 * shop's token through User.toJsonWithSession, in LoginStore. It then reloads the stored user and
 * passes it to UserIndexCallback with the points change. A zero or missing status, or a body that
 * is not JSON, gives a null user, a change of 0 and an ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.data.LoginStore;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class PointsResponseListener implements com.android.volley.Response.Listener<String> {
    final Context context;
    final UserIndexCallback callback;

    PointsResponseListener(Context context, UserIndexCallback callback) {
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
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.onResult(null, 0, error);
                }
            }
            else {
                // Read before anything from this response is parsed or saved, so it holds the
                // count the app had before this response.
                int oldPoints = ModuleLocator.currentShop.point;

                JSONObject data = json.optJSONObject("data");
                User user = User.fromJson(data);

                MyApplication application = (MyApplication) context.getApplicationContext();
                // The body is passed through User.toJsonWithSession with the shop token before
                // storing, instead of being saved raw.
                LoginStore.saveLogin(context, User.toJsonWithSession(json, ModuleLocator.currentShop.token), application.shopId);

                // Difference between the points known before the request and the points returned
                int deltaPoints = oldPoints - user.point;

                // The callback gets the user reloaded from LoginStore, not the one parsed above,
                // which serves only for the delta. For example, 120 known points and 100 returned
                // give a delta of 20.
                user = LoginStore.loadLogin(context, application.shopId);
                if (callback != null) {
                    callback.onResult(user, deltaPoints, null);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();

            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.onResult(null, 0, error);
            }
        }
    }
}
