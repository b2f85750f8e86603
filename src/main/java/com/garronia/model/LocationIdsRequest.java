/*
 * Volley string request that authenticates with the application's API key and token headers and
 * posts an array of ids as indexed form fields.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class LocationIdsRequest extends StringRequest {
    final String[] ids;
    
    LocationIdsRequest(int method, String url, Response.Listener<String> listener,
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
        // Builds one entry per id, in array order. An empty array gives an empty map, so no ids
        // field is sent.
        final Map<String, String> params = new HashMap<String, String>();
        final int count = ids.length;
        
        // For ids {"5","9"} the loop puts ids[0]=5 and ids[1]=9. The index keeps every key
        // distinct, so duplicate ids are still each sent.
        for (int i = 0; i < count; i++) {
            params.put("ids[" + i + "]", ids[i]);
        }
        
        return params;
    }
}
