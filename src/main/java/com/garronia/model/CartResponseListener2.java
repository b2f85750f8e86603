/*
 * Parses a cart response from a Volley string request and passes its parts to a CheckoutCallback
 * in a single deliver call. The context's progress display is switched off first. A status of 0
 * becomes an ApiError built from the body. Otherwise the data object is split into cart, items,
 * shipping methods, countries, pickup message and point settings. The user's point count is
 * written onto the current shop held in ModuleLocator, and a JSON parse failure is delivered as a
 * localized ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ModuleLocator;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CartResponseListener2 implements Response.Listener<String> {
    final Context context;
    final CheckoutCallback callback;

    CartResponseListener2(Context context, CheckoutCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Progress is cleared before any parsing, so it is turned off on success, on a server
        // error and on a parse failure alike.
        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if (context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        try {
            final JSONObject json = new JSONObject(response);

            // optInt yields 0 when status is missing or not numeric, so a body with no status at
            // all is treated like {"status":0}.
            if (json.optInt("status") == 0) {
                final ApiError error = new ApiError(json);

                if (callback != null) {
                    callback.deliver(null, null, null, null, null, null, error);
                }
            } else {
                final JSONObject data = json.optJSONObject("data");
                
                if (data != null) {
                    final Cart cart = Cart.fromJson(data.optJSONObject("cart"));
                    final List<CartItem> cartItems = CartItem.listFromJson(data.optJSONArray("items"));
                    final List<ShippingMethod> shippingMethods = ShippingMethod.listFromJson(data.optJSONArray("shipping_choices"));
                    final PointSetting pointSetting = PointSetting.fromJson(data.optJSONObject("point_setting"));
                    
                    // This is state shared outside the callback. optInt stores 0 when
                    // current_user_point is absent, overwriting any earlier value.
                    if (ModuleLocator.currentShop != null) {
                        ModuleLocator.currentShop.point = data.optInt("current_user_point");
                    }
                    
                    // Starts as an empty list, so deliver receives an empty country list rather
                    // than null when shipping_countries is absent.
                    List<Country> shippingCountries = new ArrayList<Country>();
                    
                    if (data.has("shipping_countries")) {
                        shippingCountries = Country.listFromJson(data.optJSONArray("shipping_countries"));
                    }
                    
                    // Stays null when the data object has no message key.
                    String pickupMessage = null;
                    
                    if (data.has("message")) {
                        pickupMessage = data.optString("message");
                    }
                    
                    callback.deliver(cart, cartItems, shippingMethods, shippingCountries, pickupMessage, pointSetting, null);
                } else {
                    // A success status with no data object still calls deliver, with every
                    // argument null, the error included.
                    callback.deliver(null, null, null, null, null, null, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            final ApiError error = new ApiError(context.getString(R.string.json_parse_error));

            if (callback != null) {
                callback.deliver(null, null, null, null, null, null, error);
            }
        }
    }
}
