/*
 * Submits the chosen shipping method together with the device's registration id. It authenticates
 * with the API key plus the current shop's token, or the app-wide auth token when no shop is
 * selected. The stored context is used only to reach the MyApplication instance when parameters
 * are built.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class ShippingMethodRequest extends StringRequest {
    final String shippingMethod;
    final Context context;

    ShippingMethodRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Context _context, String _shippingMethod){
        super(method, url, listener, errorListener);
        this.context = _context;
        this.shippingMethod = _shippingMethod;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        // The app-wide token is read first so the Token header can fall back to it when
        // ModuleLocator.currentShop is null.
        String authToken = MyApplication.getInstance().authTokenKey;

        // Prefer the current login's token, fall back to the application token
        headers.put("Token", ModuleLocator.currentShop != null ? ModuleLocator.currentShop.token : authToken);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        MyApplication application = (MyApplication)context.getApplicationContext();
        params.put("shipping_method", this.shippingMethod);
        // device_token carries the application's registrationId as it stands when parameters are
        // built.
        params.put("device_token", application.registrationId);

        return params;
    }
}
