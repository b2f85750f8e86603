package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends page and status as form parameters with the API key and the current shop's session token.
 */
final class PagedStatusRequest extends StringRequest {
    final int page;
    final int status;

    PagedStatusRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int page, int status) {
        super(method, url, listener, errorListener);
        this.page = page;
        this.status = status;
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
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("status", String.valueOf(status));
        return params;
    }
}
