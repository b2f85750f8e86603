/*
 * Sends this installation's registrationId as the device_token form field. Headers carry the
 * application API key, plus the selected shop's token when one is set or the application token
 * otherwise.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class DeviceTokenRequest extends com.android.volley.toolbox.StringRequest {

    /**
     * Only the application context is used, in getParams, so any context whose application object
     * is MyApplication works.
     */
    final Context context;

    DeviceTokenRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, Context context){
        super(method, url, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        // Read before the shop check so the fallback value is ready when no shop is selected.
        String authToken = MyApplication.getInstance().authTokenKey;
        // Falls back to the app token when no shop is selected
        params.put("Token", ModuleLocator.currentShop != null ? ModuleLocator.currentShop.token : authToken);
        return params;
    }

    @Override
    protected Map<String, String> getParams(){
        Map<String, String> params = new HashMap<String, String>();
        // Throws ClassCastException if the application object is not MyApplication; the id is read
        // when Volley asks for params, not when the request is built.
        String deviceToken = ((MyApplication)context.getApplicationContext()).registrationId;
        params.put("device_token", deviceToken);
        return params;
    }
}
