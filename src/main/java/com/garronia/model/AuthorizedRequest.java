/*
 * A Volley string request that adds two headers, Authorization and Token. Both are read from the
 * application singleton each time Volley asks for headers, so they carry the current values rather
 * than those at construction.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class AuthorizedRequest extends com.android.volley.toolbox.StringRequest {
  
  AuthorizedRequest(int method, String url,
        com.android.volley.Response.Listener listener, 
        com.android.volley.Response.ErrorListener errorListener) {
    super(method, url, listener, errorListener);
  }
  
  @Override
  public Map<String, String> getHeaders() {
    HashMap<String, String> headers = new HashMap<String, String>();
    headers.put("Authorization", MyApplication.getInstance().apiKey);
    headers.put("Token", MyApplication.getInstance().authTokenKey);
    return headers;
  }
}
