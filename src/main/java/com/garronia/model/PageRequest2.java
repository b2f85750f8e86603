/*
 * Volley string request that sends a page number as a form field, with the application API key and
 * the current shop's token as headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class PageRequest2 extends StringRequest {

    final int page;

    PageRequest2(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int page) {
        super(method, url, listener, errorListener);

        this.page = page;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token comes from ModuleLocator.currentShop at send time, so a null shop then throws.
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns page 3 into "3". Zero or negative pages are sent unchanged, since
        // no range is checked here.
        params.put("page", String.valueOf(page));

        return params;
    }
}
