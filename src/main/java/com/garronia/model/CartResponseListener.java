/*
 * Parses a cart response body and hands the cart, its items, shipping choices, shipping countries,
 * message and point setting to a CheckoutCallback. A status of 0, or a body that is not a JSON
 * object, yields an ApiError instead. On success it also writes the user's point balance into the
 * shared ModuleLocator.currentShop, so any code reading that shop afterwards sees the new value.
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

final class CartResponseListener implements com.android.volley.Response.Listener<String>{
    final Context context;
    final CheckoutCallback callback;


    CartResponseListener(Context context, CheckoutCallback callback){
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void onResponse(String s) {

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity)context).showProgress(false);
        }else if (context instanceof AbstractActivity) {
            ((AbstractActivity)context).showProgress(false);
        }

        try {
            JSONObject json=new JSONObject(s);
            // optInt returns 0 when "status" is missing or not numeric, so a body like {"data":{}}
            // with no status is treated as a failure.
            if (json.optInt("status") == 0) {
                ApiError apiError = new ApiError(json);
                if(callback!=null) callback.deliver(null,null,null,null,null  ,null,apiError);
            }else {

                final JSONObject data = json.optJSONObject("data");
                if (data!=null) {
                    final Cart cart = Cart.fromJson(data.optJSONObject("cart"));
                    final List<CartItem> cartItems = CartItem.listFromJson(data.optJSONArray("items"));
                    final List<ShippingMethod> shippingMethods = ShippingMethod.listFromJson(data.optJSONArray("shipping_choices"));

                    final PointSetting pointSetting = PointSetting.fromJson(data.optJSONObject("point_setting"));
                    // A missing current_user_point sets the shop's point balance to 0; nothing is
                    // written when no shop is set.
                    if (ModuleLocator.currentShop!=null) ModuleLocator.currentShop.point = data.optInt("current_user_point");

                    // Stays an empty list, not null, when the response has no shipping_countries
                    // key.
                    List<Country> countries = new ArrayList<>();
                    if (data.has("shipping_countries")) {
                        countries = Country.listFromJson(data.optJSONArray("shipping_countries"));
                    }

                    // Remains null unless the data object has a "message" key.
                    String message=null;
                    if (data.has("message")) {
                        message = data.optString("message");

                    }
                    callback.deliver(cart, cartItems, shippingMethods,countries,message,pointSetting, null);
                }else{
                    // A success status without a data object delivers seven nulls and no error.
                    callback.deliver(null, null, null,null,null,null, null);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Reached when the body does not parse as a JSON object; the message comes from the
            // json_parse_error string resource.
            final ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback!=null) callback.deliver(null, null, null,null,null,null,apiError);
        }
    }
}
