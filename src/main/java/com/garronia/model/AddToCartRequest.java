/*
 * Volley string request that adds an item to a cart. Volley builds its headers and form parameters
 * when it sends the request, from the fields captured at construction and from global application
 * state at that moment.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class AddToCartRequest extends com.android.volley.toolbox.StringRequest {

    final Context context;
    final String cartId;
    final String productId;
    final int quantity;

    AddToCartRequest(int method, String url,
                     com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
                     Context context, String cartId, String productId, int quantity) {
        super(method, url, listener, errorListener);
        this.context = context;
        this.cartId = cartId;
        this.productId = productId;
        this.quantity = quantity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        String token = MyApplication.getInstance().authTokenKey;
        // A selected shop's token replaces the application-wide token, so the request
        // authenticates against whichever shop is current at send time.
        if (ModuleLocator.currentShop != null)
            token = ModuleLocator.currentShop.token;
        headers.put("Token", token);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The context's application must be MyApplication, otherwise this cast throws
        // ClassCastException.
        MyApplication app = (MyApplication) context.getApplicationContext();
        params.put("cart", cartId);
        params.put("product", productId);
        // -1 means leave quantity out: quantity 3 sends quantity=3, while -1 sends no quantity key
        // at all.
        if (quantity != -1)
            params.put("quantity", String.valueOf(quantity));
        params.put("device_token", app.registrationId);
        return params;
    }
}
