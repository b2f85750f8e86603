package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class AuthorizedRequest extends com.android.volley.toolbox.z {
  
  AuthorizedRequest(int method, String url,
        com.android.volley.z listener, 
        com.android.volley.y errorListener) {
    super(method, url, listener, errorListener);
  }
  
  @Override
  public Map<String, String> j() {
    HashMap<String, String> headers = new HashMap<String, String>();
    headers.put("Authorization", MyApplication.getInstance().apiKey);
    headers.put("Token", MyApplication.getInstance().authTokenKey);
    return headers;
  }
}
