/*
 * Volley string request that sends the application's API key and token headers and posts a set of
 * news ids as indexed form fields.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class NewsIdsRequest extends StringRequest {
    final String[] ids;
    
    NewsIdsRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String[] ids) {
        super(method, url, listener, errorListener);
        this.ids = ids;
    }

    @Override
    public Map<String, String> getHeaders() {
        final Map<String, String> params = new HashMap<String, String>();

        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // An empty ids array produces an empty map, so the body carries no ids.
        final Map<String, String> params = new HashMap<String, String>();
        final int count = ids.length;
        
        // For ids {"3","3","8"} the map holds ids[0]=3, ids[1]=3 and ids[2]=8. Indexed keys keep
        // duplicates from overwriting each other.
        for (int i = 0; i < count; i++) {
            params.put("ids[" + i + "]", ids[i]);
        }
        
        return params;
    }
}
