/*
 * Volley string request that posts an array of ids as indexed form fields. It is authorised with
 * the API key and MyApplication's authTokenKey, not the ModuleLocator.currentShop.token that most
 * requests here use.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class IdsArrayRequest extends StringRequest {

    final String[] ids;

    IdsArrayRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String[] ids) {
        super(method, url, listener, errorListener);

        this.ids = ids;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Each element gets its own indexed key, so {"7","9"} becomes ids[0]=7 and ids[1]=9. An
        // empty array sends no fields, and a null array throws at ids.length. The HashMap does not
        // keep insertion order, but the index in each key keeps positions.
        for(int i = 0; i < ids.length; i++) {
            params.put("ids[" + i + "]", ids[i]);
        }
        return params;
    }
}
