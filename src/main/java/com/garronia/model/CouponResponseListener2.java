/*
 * Parses a single-coupon reply for a CouponSingleCallback, clearing the current shop and its saved
 * login when the server answers with error code 3500. The progress indicator is hidden first.
 * Status 0 then yields an ApiError from the reply, and any other status turns the data object into
 * a Coupon. The login is cleared before the callback is told, so the callback already runs without
 * a current shop.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;
import com.garronia.model.data.LoginStore;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponResponseListener2 implements Response.Listener<String> {

    final Context context;
    final CouponSingleCallback callback;

    CouponResponseListener2(Context _context, CouponSingleCallback _callback){
        this.context = _context;
        this.callback = _callback;
    }

    @Override
    public void onResponse(String response) {
        // Hide progress dialog
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        try{
            JSONObject jsonObj = new JSONObject(response);
            int status = jsonObj.optInt("status");
            if(status == 0){
                ApiError error = new ApiError(jsonObj);
                JSONObject errObj = jsonObj.optJSONObject("error");
                // Both lookups default to 0, so a missing error object or code never triggers the
                // clearing; only an exact 3500 does.
                int errCode = errObj != null ? errObj.optInt("code") : 0;
                // Error 3500: clear the stored login
                if(errCode == 3500){
                    ModuleLocator.currentShop = null;
                    MyApplication app = (MyApplication)this.context.getApplicationContext();
                    // The stored login removed is the one for the application's shopId, read from
                    // the MyApplication instance behind the context.
                    LoginStore.clearLogin(this.context, app.shopId);
                }
                if(this.callback != null)
                    this.callback.onCouponResult(null, error);
            } else {
                // Any non-zero status means success
                Coupon coupon = Coupon.fromJson(jsonObj.optJSONObject("data"));
                if(this.callback != null)
                    this.callback.onCouponResult(coupon, null);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            // Parse failures report a localized message and never clear the login.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if(this.callback != null)
                this.callback.onCouponResult(null, error);
        }
    }
}
