/*
 * Volley string request that posts only the device registration token. It authenticates with the
 * API key and with the current shop's token when a shop is selected, otherwise with the
 * application token.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class DeviceTokenRequest3 extends com.android.volley.toolbox.StringRequest {

    final Context context;

    DeviceTokenRequest3(int method, String url,
                       com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        String token = MyApplication.getInstance().authTokenKey;
        // The shop is read at send time, so a shop chosen after construction still supplies its
        // token.
        if (ModuleLocator.currentShop != null)
            token = ModuleLocator.currentShop.token;
        headers.put("Token", token);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The context's application must be MyApplication for this cast to succeed.
        MyApplication app = (MyApplication) context.getApplicationContext();
        params.put("device_token", app.registrationId);
        return params;
    }
}
