package com.garronia.model;

import java.util.HashMap;
import java.util.Map;

final class LoginWithFacebookRequest extends com.android.volley.toolbox.z {
  final String fbId;
  
  LoginWithFacebookRequest(int method, String url,
        com.android.volley.z listener, 
        com.android.volley.y errorListener,
        String fbId) {
    super(method, url, listener, errorListener);
    this.fbId = fbId;
  }
  
  @Override
  protected Map<String, String> o() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("fb_id", fbId);
    return params;
  }
}
