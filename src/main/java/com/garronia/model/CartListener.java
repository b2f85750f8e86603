/*
 * Handles the body of a successful cart request: it hides the calling activity's progress
 * indicator when asked, parses the JSON, and makes one CheckoutCallback.deliver call with the
 * cart, its items, shipping methods, shipping countries, a message, the point setting and an
 * error. A zero status becomes an ApiError built from the body. A parse failure becomes a
 * localized parse-error ApiError. Along the way it writes the user's point balance into the shared
 * ModuleLocator.currentShop.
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

final class CartListener implements Response.Listener<String> {
	/**
	 * When false, the activity's progress indicator is left as it is.
	 */
	final boolean showProgress;
	final Context context;
	final CheckoutCallback callback;
	
	CartListener(boolean showProgress, Context context, CheckoutCallback callback) {
		this.showProgress = showProgress;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public void onResponse(String response) {
		if (showProgress) {
			if (context instanceof AbstractFragmentActivity) {
				((AbstractFragmentActivity) context).showProgress(false);
			} else if (context instanceof AbstractActivity) {
				((AbstractActivity) context).showProgress(false);
			}
		}
		
		try {
			JSONObject json = new JSONObject(response);
			
			// optInt yields 0 for a missing or non-numeric status, so such bodies also take the
			// error path.
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (callback != null) {
					callback.deliver(null, null, null, null, null, null, error);
				}
			} else {
				JSONObject data = json.optJSONObject("data");

				if (data != null) {
					Cart cart = Cart.fromJson(data.optJSONObject("cart"));
					List<CartItem> cartItems = CartItem.listFromJson(data.optJSONArray("items"));
					List<ShippingMethod> shippingMethods = ShippingMethod.listFromJson(data.optJSONArray("shipping_choices"));
					PointSetting pointSetting = PointSetting.fromJson(data.optJSONObject("point_setting"));

					// The shop's point balance is overwritten with current_user_point, or with 0
					// if that key is absent; with no current shop the value is dropped.
					if (ModuleLocator.currentShop != null) {
					    ModuleLocator.currentShop.point = data.optInt("current_user_point");
					}

					// Starts empty so the callback gets an empty list, not null, when
					// shipping_countries is absent.
					List<Country> shippingCountries = new ArrayList<>();
					if (data.has("shipping_countries")) {
					    shippingCountries = Country.listFromJson(data.optJSONArray("shipping_countries"));
					}

					String message = null;
					if (data.has("message")) {
					    message = data.optString("message");
					}

					callback.deliver(cart, cartItems, shippingMethods, shippingCountries, message, pointSetting, null);
				} else {
					// A success status with no data object delivers nothing but nulls, including a
					// null error.
					callback.deliver(null, null, null, null, null, null, null);
				}
			}
        } catch (JSONException e) {
        	e.printStackTrace();
        	ApiError error = new ApiError(context.getString(R.string.json_parse_error));
        	if (callback != null) {
        		callback.deliver(null, null, null, null, null, null, error);
        	}
		}
	}
}
