/*
 * Parses a coupon list reply for a CouponListHandler. After hiding the progress indicator it reads
 * the envelope's status: 0 gives an ApiError built from the whole reply, and any other value
 * converts the data array through Coupon.listFromJson. No error code is inspected, so unlike
 * CouponListAuthResponseListener this path never clears the stored login.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponListResponseListener implements Response.Listener<String> {
    final Context context;
    final CouponListHandler callback;

    CouponListResponseListener(Context _context, CouponListHandler _callback){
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
            // Status is read with optInt, so a reply lacking it, or holding text such as "ok",
            // counts as 0 and therefore as an error.
            if(status == 0){
                ApiError error = new ApiError(jsonObj);
                if(this.callback != null)
                    this.callback.onCouponListResult(null, error);
            } else {
                // Any non-zero status means success
                List<Coupon> items = Coupon.listFromJson(jsonObj.optJSONArray("data"));
                // optJSONArray gives null when data is absent or not an array, and that null is
                // passed to listFromJson as it is.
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
