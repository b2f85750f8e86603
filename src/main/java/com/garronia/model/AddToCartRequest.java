package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a product to a cart, preferring the shop token over the application token.
 */
final class AddToCartRequest extends com.android.volley.toolbox.z {

    final Context context;
    final String cartId;
    final String productId;
    final int quantity;

    AddToCartRequest(int method, String url,
                     com.android.volley.z listener, com.android.volley.y errorListener,
                     Context context, String cartId, String productId, int quantity) {
        super(method, url, listener, errorListener);
        this.context = context;
        this.cartId = cartId;
        this.productId = productId;
        this.quantity = quantity;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        String token = MyApplication.getInstance().authTokenKey;
        if (ModuleLocator.currentShop != null)
            token = ModuleLocator.currentShop.token;
        headers.put("Token", token);
        return headers;
    }

    @Override
    protected Map<String, String> o() {
        Map<String, String> params = new HashMap<String, String>();
        // The application context must be MyApplication, or this cast throws.
        MyApplication app = (MyApplication) context.getApplicationContext();
        params.put("cart", cartId);
        params.put("product", productId);
        // -1 means no quantity is sent. For example, 3 sends "3" and 0 sends "0".
        if (quantity != -1)
            params.put("quantity", String.valueOf(quantity));
        params.put("device_token", app.registrationId);
        return params;
    }
}
