package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class LoginToShopRequest extends com.android.volley.toolbox.z {
  final String email;
  final String password;
  final MyApplication application;
  
  LoginToShopRequest(int method, String url,
        com.android.volley.z listener, 
        com.android.volley.y errorListener,
        String email, String password,
        MyApplication application) {
    super(method, url, listener, errorListener);
    this.email = email;
    this.password = password;
    this.application = application;
  }
  
  @Override
  protected Map<String, String> o() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("email", email);
    params.put("password_md5", b.a.a.a.f.b(password));
    params.put("password_sha1", b.a.a.a.f.a(password + application.saltKey));
    return params;
  }
}
