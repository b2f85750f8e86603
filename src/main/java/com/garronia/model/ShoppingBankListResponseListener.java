/*
 * Parses a bank-list reply and reports exactly one result through onListResult. The busy indicator
 * is hidden first, before any parsing, so it is cleared even when the body turns out to be
 * invalid.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.manager.LoginManagerUserPasswordActivity;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ShoppingBankListResponseListener implements com.android.volley.Response.Listener<String> {
  final Context context;
  final ShoppingBankListCallback listener;
  
  ShoppingBankListResponseListener(Context context, ShoppingBankListCallback listener) {
    this.context = context;
    this.listener = listener;
  }
  
  @Override
  public void onResponse(String response) {
    if( context instanceof AbstractFragmentActivity ) {
      ((AbstractFragmentActivity)context).showProgress(false);
    } else if( context instanceof AbstractActivity ) {
      ((AbstractActivity)context).showProgress(false);
    } else if( context instanceof LoginManagerUserPasswordActivity ) {
      ((LoginManagerUserPasswordActivity)context).setLoading(false);
    }
    
    try {
      JSONObject jsonResponse = new JSONObject(response);
      
      // optInt treats a missing or non-numeric status as 0, so these replies report the "error"
      // object as an ApiError with a null list. For example
      // {"status":0,"error":{"code":"E","detail":"D"}} gives code E and message D.
      if( jsonResponse.optInt("status") == 0 ) {
        ApiError apiError = new ApiError(jsonResponse);
        if( listener != null ) {
          listener.onListResult(null, apiError);
        }
      } else {
        // optJSONArray yields null when "data" is absent or is not an array, and that null is what
        // reaches ShoppingBank.fromJsonArray.
        JSONArray array = jsonResponse.optJSONArray("data");
        List<ShoppingBank> paymentBanks = ShoppingBank.fromJsonArray(array);
        if( listener != null ) {
          listener.onListResult(paymentBanks, null);
        }
      }
    } catch(JSONException ex) {
      ex.printStackTrace();
      // A body that is not a JSON object yields the localized parse-error text with a null list.
      ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
      if( listener != null ) {
        listener.onListResult(null, apiError);
      }
    }
  }
}
