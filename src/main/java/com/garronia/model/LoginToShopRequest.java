/*
 * Builds the form body for the email login. Volley calls getParams when it encodes a POST body,
 * and this sends the email plus two values derived from the password, never the password itself.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class LoginToShopRequest extends com.android.volley.toolbox.StringRequest {
  final String email;
  final String password;
  final MyApplication application;
  
  LoginToShopRequest(int method, String url,
        com.android.volley.Response.Listener listener, 
        com.android.volley.Response.ErrorListener errorListener,
        String email, String password,
        MyApplication application) {
    super(method, url, listener, errorListener);
    this.email = email;
    this.password = password;
    this.application = application;
  }
  
  @Override
  protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("email", email);
    params.put("password_md5", com.garronia.util.RandomStringGenerator.md5(password));
    // This value hashes the password with the application's saltKey appended, read when the body
    // is built.
    params.put("password_sha1", com.garronia.util.RandomStringGenerator.hash(password + application.saltKey));
    return params;
  }
}
