/*
 * Converts a checkout API response into CheckoutCallback arguments after hiding the progress
 * indicator. A zero status yields an ApiError built from the body. A data object yields the cart,
 * items, shipping choices, countries, optional message and point setting. A missing data object
 * yields nulls with no error, and unparseable JSON yields a parse error from string resources.
 * Each successful payload also updates the current shop's point balance.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckoutResponseListener implements com.android.volley.Response.Listener<String> {

    final Context context;
    final CheckoutCallback callback;

    CheckoutResponseListener(Context context, CheckoutCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if (context instanceof AbstractFragmentActivity) {
            AbstractFragmentActivity activity = (AbstractFragmentActivity) context;
            activity.showProgress(false);
        } else if (context instanceof AbstractActivity) {
            AbstractActivity activity = (AbstractActivity) context;
            activity.showProgress(false);
        }

        try {
            JSONObject json = new JSONObject(response);
            // A missing or non-numeric status reads as 0 through optInt, so such responses take
            // the error path.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null)
                    callback.deliver(null, null, null, null, null, null, error);
            }
            else {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    Cart cart = Cart.fromJson(data.optJSONObject("cart"));
                    List<CartItem> cartItems = CartItem.listFromJson(data.optJSONArray("items"));
                    List<ShippingMethod> shippingChoices = ShippingMethod.listFromJson(data.optJSONArray("shipping_choices"));
                    PointSetting pointSetting = PointSetting.fromJson(data.optJSONObject("point_setting"));

                    // This mutates shared global state: the shop's points become
                    // current_user_point, or 0 when that key is absent.
                    if (ModuleLocator.currentShop != null)
                        ModuleLocator.currentShop.point = data.optInt("current_user_point");

                    // The empty list is kept when shipping_countries is absent, so callers receive
                    // an empty list instead of null in that case.
                    List<Country> countries = new ArrayList<Country>();
                    if (data.has("shipping_countries"))
                        countries = Country.listFromJson(data.optJSONArray("shipping_countries"));

                    String message = null;
                    if (data.has("message"))
                        message = data.optString("message");

                    if (callback != null)
                        callback.deliver(cart, cartItems, shippingChoices, countries, message, pointSetting, null);
                }
                else {
                    // A successful status without data delivers all nulls, including a null error.
                    if (callback != null)
                        callback.deliver(null, null, null, null, null, null, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null)
                callback.deliver(null, null, null, null, null, null, error);
        }
    }
}
