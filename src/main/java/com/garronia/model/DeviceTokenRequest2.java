/*
 * Sends the device's registration id from MyApplication to the server as device_token, with type
 * android. The API key and the current shop's token go as headers. The context is used only in
 * getParams, to reach the application object when Volley builds the body.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class DeviceTokenRequest2 extends com.android.volley.toolbox.StringRequest {
    final Context context;

    DeviceTokenRequest2(int method, String url, com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener, Context context) {

        super(method, url, responseListener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", ModuleLocator.currentShop.token);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        MyApplication application = (MyApplication) context.getApplicationContext();

        // A missing registration id goes out as an empty device_token instead of null.
        String token = application.registrationId == null ? "" : application.registrationId;
        params.put("device_token", token);
        params.put("type", "android");
        return params;
    }
}
