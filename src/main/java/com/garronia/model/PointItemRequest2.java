/*
 * A Volley string request that sends the form fields code and point_item, both as given at
 * construction, and authenticates with the API key and the current shop's token.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class PointItemRequest2 extends com.android.volley.toolbox.StringRequest {
    final String code;
    final String pointItem;

    PointItemRequest2(int method, String url, com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener, String code, String pointItem) {

        super(method, url, responseListener, errorListener);
        this.code = code;
        this.pointItem = pointItem;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        // ModuleLocator.currentShop is dereferenced when Volley builds the headers, so a shop must
        // be selected before the request runs.
        params.put("Token", ModuleLocator.currentShop.token);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("code", this.code);
        params.put("point_item", this.pointItem);
        return params;
    }
}
