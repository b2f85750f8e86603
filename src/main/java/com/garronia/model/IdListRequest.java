/*
 * Sends a list of identifiers as indexed form parameters, authenticated with the API key and the
 * app-wide auth token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class IdListRequest extends StringRequest {
    final String[] ids;

    IdListRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String[] _ids) {
        super(method, url, listener, errorListener);

        this.ids = _ids;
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
        int len = this.ids.length;
        // Each id gets its own indexed key, so {"a","b","a"} becomes ids[0]=a, ids[1]=b and
        // ids[2]=a, and repeated ids stay separate. An empty array sends no parameters, and the
        // array must be non-null because its length is read.
        for (int i = 0; i < len; i++){
            params.put("ids[" +i + "]", this.ids[i]);
        }

        return params;
    }
}
