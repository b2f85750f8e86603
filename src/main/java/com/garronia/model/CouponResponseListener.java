package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a receive-coupon reply into exactly one onCouponResult call.
 */
final class CouponResponseListener implements Response.Listener<String> {

    final Context context;
    final CouponCallback callback;

    CouponResponseListener(Context _context, CouponCallback _callback){
        this.context = _context;
        this.callback = _callback;
    }

    /**
     * The progress dialog is hidden first, so every outcome closes it, including a parse failure.
     */
    @Override
    public void onResponse(String response) {
        // Hide progress dialog
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        try{
            JSONObject jsonObj = new JSONObject(response);
            // optInt gives 0 when "status" is absent or not numeric, so such a reply counts as a
            // failure.
            int status = jsonObj.optInt("status");
            if(status == 0){
                ApiError error = new ApiError(jsonObj);
                if(this.callback != null)
                    this.callback.onCouponResult(null, error);
            } else {
                // Any non-zero status means success
                Coupon item = Coupon.fromJson(jsonObj.optJSONObject("data"));
                if(this.callback != null)
                    this.callback.onCouponResult(item, null);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            // This step handles only malformed JSON; the callback gets a localized parse-error
            // message.
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if(this.callback != null)
                this.callback.onCouponResult(null, error);
        }
    }
}
