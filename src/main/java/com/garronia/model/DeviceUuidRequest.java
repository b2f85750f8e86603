/*
 * Volley string request that sends a single uuid form field, authorised with the application API
 * key and the current shop's token. The uuid is fixed at construction and read by Volley only when
 * it builds the body.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class DeviceUuidRequest extends StringRequest {

    final String uuid;

    DeviceUuidRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String uuid) {
        super(method, url, listener, errorListener);
        this.uuid = uuid;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Only body-carrying methods such as POST send this field. A null uuid goes into the map
        // as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);

        return params;
    }
}
