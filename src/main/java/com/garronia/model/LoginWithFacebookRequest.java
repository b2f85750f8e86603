/*
 * Sends the given Facebook id as the only form parameter, fb_id, when Volley asks for the POST
 * body. The URL and the listeners come from loginWithFacebook.
 */
package com.garronia.model;

import java.util.HashMap;
import java.util.Map;

final class LoginWithFacebookRequest extends com.android.volley.toolbox.StringRequest {
  final String fbId;
  
  LoginWithFacebookRequest(int method, String url,
        com.android.volley.Response.Listener listener, 
        com.android.volley.Response.ErrorListener errorListener,
        String fbId) {
    super(method, url, listener, errorListener);
    this.fbId = fbId;
  }
  
  @Override
  protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("fb_id", fbId);
    return params;
  }
}
