/*
 * Builds a Volley string request that sends a list of ids as indexed form parameters. Headers
 * carry the app's API key and auth token, and the listeners passed to the constructor receive the
 * raw response string or the failure.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoriesByIdsRequest extends com.android.volley.toolbox.StringRequest {
    final String[] ids;

    CategoriesByIdsRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String[] ids) {
        super(method, url, listener, errorListener);
        this.ids = ids;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Each id keeps its array position in the key, so ids {"5","9"} become ids[0]=5 and
        // ids[1]=9. An empty array sends no parameters, and ids must not be null because its
        // length is read here.
        for (int i = 0, size = ids.length; i < size; i++) {
            params.put("ids[" + i + "]", ids[i]);
        }
        return params;
    }
}
