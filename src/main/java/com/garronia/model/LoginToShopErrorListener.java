/*
 * Handles a failed login-to-shop request. It hides whichever busy indicator the context supports,
 * then reports an ApiError built from the Volley error, with a null config, to the callback. Only
 * the first matching context type is touched, and any other context gets no indicator change. A
 * null callback drops the error once the indicator is hidden.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.manager.LoginManagerUserPasswordActivity;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class LoginToShopErrorListener implements com.android.volley.Response.ErrorListener {
  final Context context;
  final ShopConfigCallback listener;
  
  LoginToShopErrorListener(Context context, ShopConfigCallback listener) {
    this.context = context;
    this.listener = listener;
  }
  
  @Override
  public void onErrorResponse(com.android.volley.VolleyError error) {
    if( context instanceof AbstractFragmentActivity ) {
      ((AbstractFragmentActivity)context).showProgress(false);
    } else if( context instanceof AbstractActivity ) {
      ((AbstractActivity)context).showProgress(false);
    } else if( context instanceof LoginManagerUserPasswordActivity ) {
      ((LoginManagerUserPasswordActivity)context).setLoading(false);
    }
    
    ApiError apiError = new ApiError(context, error);
    if( listener != null ) {
      listener.onResult(null, apiError);
    }
  }
}
