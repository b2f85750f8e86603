/*
 * Volley string request that sends a point value together with the device's registration id. It
 * authenticates with the API key and a token that comes from the current shop when one is set, and
 * from the application otherwise.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class PointRequest extends com.android.volley.toolbox.StringRequest {
    /**
     * Its application context must be a MyApplication, because getParams casts it to read the
     * registration id.
     */
    final Context context;
    final int point;

    PointRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
                 Context context, int point) {
        super(method, url, listener, errorListener);
        this.context = context;
        this.point = point;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        String token = MyApplication.getInstance().authTokenKey;
        // The current shop's token takes precedence over the application token
        if (ModuleLocator.currentShop != null) {
            token = ModuleLocator.currentShop.token;
        }
        headers.put("Token", token);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_token", ((MyApplication) context.getApplicationContext()).registrationId);
        // The int point is sent as decimal text, so -5 becomes "-5".
        params.put("point", String.valueOf(point));
        return params;
    }
}
