/*
 * Volley success listener for a point redemption request. It hides the caller's progress
 * indicator, parses the JSON envelope and passes the refreshed checkout state to the callback:
 * cart, items, shipping choices, countries, an optional message and point settings. It also writes
 * the user's point balance into the shared current shop held by ModuleLocator. Failures arrive as
 * an ApiError in the last argument, with the other six null.
 */
package com.garronia.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class RedeemPointListener implements Response.Listener<String> {
    final Context context;
    final CheckoutCallback callback;

    RedeemPointListener(Context context, CheckoutCallback callback) {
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
            JSONObject hostResponse = new JSONObject(response);
            Log.i("TAG_DEBUG", "RESPONSE REDEEM POINT: " + response);
            // a status of 0 marks a failed request
            if (hostResponse.optInt("status") == 0) {
                // optInt yields 0 for a missing status as well, so a body without one is reported
                // as an error.
                ApiError apiError = new ApiError(hostResponse);
                if (callback != null)
                    callback.deliver(null, null, null, null, null, null, apiError);

            } else {
                JSONObject data = hostResponse.optJSONObject("data");
                // optJSONObject gives null when data is missing or not an object, which leads to
                // the else branch below.
                if (data != null) {
                    Cart cart = Cart.fromJson(data.optJSONObject("cart"));
                    List<CartItem> items = CartItem.listFromJson(data.optJSONArray("items"));
                    List<ShippingMethod> shippingMethod = ShippingMethod.listFromJson(data.optJSONArray("shipping_choices"));
                    PointSetting pointSetting = PointSetting.fromJson(data.optJSONObject("point_setting"));

                    if (ModuleLocator.currentShop != null) {
                        // Shared state: optInt returns 0 when the key is absent, so a response
                        // without current_user_point sets the shop's balance to 0.
                        ModuleLocator.currentShop.point = data.optInt("current_user_point");
                    }

                    String mess = null;
                    // Starts as an empty list, so the callback gets a non-null list when the key
                    // is absent; a present but non-array value passes null to listFromJson.
                    List<Country> countries = new ArrayList<>();
                    if (data.has("shipping_countries")){
                        countries = Country.listFromJson(data.optJSONArray("shipping_countries"));
                    }
                    // Without this key the message stays null and reaches the callback as null.
                    if(data.has("message"))
                        mess = data.optString("message");

                    if (callback != null)
                        callback.deliver(cart, items, shippingMethod, countries, mess, pointSetting, null);
                } else {
                    // A success status with no usable data object delivers all seven arguments as
                    // null, the error included.
                    if (callback != null)
                        callback.deliver(null, null, null, null, null, null, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Any JSONException in the try, including one from the model parsers, is reported with
            // a localized parse-error message.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null)
                callback.deliver(null, null, null, null, null, null, apiError);
        }
    }
}
