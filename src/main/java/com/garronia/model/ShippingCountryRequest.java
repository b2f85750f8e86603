/*
 * Volley string request that sends the device's registration id and a shipping country as form
 * fields. The headers carry the application's API key and a token, which comes from the current
 * shop when one is set and from the application otherwise. The registration id is read through the
 * supplied context's application context, which must be a MyApplication for the cast to succeed.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class ShippingCountryRequest extends StringRequest {

  /**
   * Used only to reach the application object when Volley builds the form parameters.
   */
  final Context appContext;
  final String shippingCountry;

  ShippingCountryRequest(
    int method,
    String url,
    Response.Listener<String> responseListener,
    Response.ErrorListener errorListener,
    Context appContext,
    String shippingCountry
  ) {
    super(method, url, responseListener, errorListener);
    this.appContext = appContext;
    this.shippingCountry = shippingCountry;
  }

  @Override
  public Map<String, String> getHeaders() {
    final String apiKey = MyApplication.getInstance().apiKey;
    final String authToken = MyApplication.getInstance().authTokenKey;
    Map<String, String> params2 = new HashMap<>();
    params2.put("Authorization", apiKey);
    // The current shop's token takes precedence over the app token
    params2.put("Token", ModuleLocator.currentShop != null ? ModuleLocator.currentShop.token : authToken);
    return params2;
  }

  @Override
  protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    params.put("device_token", ((MyApplication) appContext.getApplicationContext()).registrationId);
    params.put("shipping_country", shippingCountry);
    return params;
  }
}
