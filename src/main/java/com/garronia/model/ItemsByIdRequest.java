/*
 * Builds a request for several items by id, sending the API key and user token as headers and each
 * id as an indexed form parameter.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class ItemsByIdRequest extends com.android.volley.toolbox.StringRequest {
    final String[] ids;
    ItemsByIdRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String[] ids) {
        super(method, url, listener, errorListener);
        this.ids = ids;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built fresh each call, so the latest key and token on the application singleton are
        // used.
        final HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<String, String>();

        // Each id gets its own key by array position: ids {"7","9"} give ids[0]=7 and ids[1]=9. An
        // empty array sends no params.
        int i=0;
        final int size = ids.length;
        while (i<size) {
            params.put("ids[" + i + "]", ids[i]);
            i++;
        }

        return params;
    }
}
