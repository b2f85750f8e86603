/*
 * Parses a coupon list reply for a CouponListCallback and clears the current shop and stored login
 * on one specific server error code. After the progress indicator is hidden, status 0 builds an
 * ApiError from the reply, and any other status converts the data array into coupons. On error
 * code 3500, ModuleLocator.currentShop is set to null and LoginStore clears the saved login for
 * the application's shopId, all before the callback runs.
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponListAuthResponseListener implements Response.Listener<String> {
    final Context context;
    final CouponListCallback callback;

    CouponListAuthResponseListener(Context _context, CouponListCallback _callback){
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
                // errCode stays 0 when the error object or its code is missing. So {"status":0}
                // reports an error without clearing anything, and only
                // {"status":0,"error":{"code":3500}} clears the login.
                int errCode = errObj != null ? errObj.optInt("code") : 0;
                // Error 3500: clear the stored login
                if(errCode == 3500){
                    // This runs before the callback, so the callback already sees
                    // ModuleLocator.currentShop as null.
                    ModuleLocator.currentShop = null;
                    // The application context must be the MyApplication instance, which holds the
                    // shopId whose stored login is removed.
                    MyApplication app = (MyApplication)this.context.getApplicationContext();
                    LoginStore.clearLogin(this.context, app.shopId);
                }
                if(this.callback != null)
                    this.callback.onCouponListResult(null, error);
            } else {
                // Any non-zero status means success
                List<Coupon> items = Coupon.listFromJson(jsonObj.optJSONArray("data"));
                if(this.callback != null)
                    this.callback.onCouponListResult(items, null);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if(this.callback != null)
                this.callback.onCouponListResult(null, error);
        }
    }
}
