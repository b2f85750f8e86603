/*
 * Volley string request that sends radio category ids as indexed form parameters, authenticated
 * with the app's API key and auth token headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class RadioCategoriesByIdsRequest extends com.android.volley.toolbox.StringRequest {
    final String[] ids;

    RadioCategoriesByIdsRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String[] ids) {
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
        // Keys carry each id's position, so {"12","40","7"} becomes ids[0]=12, ids[1]=40 and
        // ids[2]=7. An empty array sends nothing, and a null array fails when its length is read.
        for (int i = 0, size = ids.length; i < size; i++) {
            params.put("ids[" + i + "]", ids[i]);
        }
        return params;
    }
}
