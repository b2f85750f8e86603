/*
 * Sends an array of ids as position-keyed form fields in a Volley string request, authenticated
 * with the application's API key and auth token headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class IdsRequest extends com.android.volley.toolbox.StringRequest {

    final String[] ids;

    IdsRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String[] ids){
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
        // Keys carry the array index, so {"a","b","c"} gives ids[0], ids[1] and ids[2]; an empty
        // array sends no fields, and a null array fails with NullPointerException on ids.length.
        for(int i = 0; i < size; i++){
            params.put("ids["+i+"]", ids[i]);
        }
        return params;
    }
}
