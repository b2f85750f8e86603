/*
 * Volley string request that posts a single user_address form field, with the application API key
 * and the current shop's token as headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class UserAddressRequest extends StringRequest {

    final String userAddress;

    UserAddressRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userAddress) {
        super(method, url, listener, errorListener);
        this.userAddress = userAddress;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The headers are read at send time, so both MyApplication's instance and
        // ModuleLocator.currentShop must be available then.
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // The value is sent as the string given, with no formatting here. A null userAddress is
        // stored as a null map value.
        params.put("user_address", userAddress);
        return params;
    }
}
