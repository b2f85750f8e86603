/*
 * Volley string request that posts a shipping address and a message, tagged with the Android
 * channel and the device token, using shop-aware authentication headers.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class SendMessageRequest extends com.android.volley.toolbox.StringRequest {

    final Context context;
    final String shippingAddress, message;

    SendMessageRequest(int method, String url,
                      com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
                      Context context, String shippingAddress, String message) {
        super(method, url, listener, errorListener);
        this.context = context;
        this.shippingAddress = shippingAddress;
        this.message = message;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        String token = MyApplication.getInstance().authTokenKey;
        // The current shop's token, when one is set, takes precedence over the application-wide
        // token.
        if (ModuleLocator.currentShop != null)
            token = ModuleLocator.currentShop.token;
        headers.put("Token", token);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Requires the context's application to be MyApplication, or the cast throws.
        MyApplication app = (MyApplication) context.getApplicationContext();
        params.put("shipping_address", shippingAddress);
        params.put("message", message);
        // The channel value is the same for every request; only the address, message and device
        // token vary.
        params.put("channel", "android");
        params.put("device_token", app.registrationId);
        return params;
    }
}
