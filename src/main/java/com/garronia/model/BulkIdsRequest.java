/*
 * Sends a list of ids as indexed form fields in a Volley string request, authenticated with the
 * application's API key and auth token headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class BulkIdsRequest extends com.android.volley.toolbox.StringRequest {

    final String[] ids;

    BulkIdsRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String[] ids){
        super(method, url, listener, errorListener);

        this.ids = ids;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams(){
        Map<String, String> params = new HashMap<String, String>();
        final int size = ids.length;
        // Each id is keyed by its position, so {"7","9"} becomes ids[0]=7 and ids[1]=9; an empty
        // array adds no fields, and a null array throws NullPointerException at ids.length.
        for(int i = 0; i < size; i++){
            params.put("ids["+i+"]", ids[i]);
        }
        return params;
    }
}
