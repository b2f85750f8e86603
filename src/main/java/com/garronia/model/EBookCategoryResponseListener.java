/*
 * Parses an e-book category response and reports either the parsed category or an ApiError to its
 * callback, after hiding the hosting activity's progress indicator. Three outcomes are handled: a
 * status of 0, a body that fails to parse, and success.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class EBookCategoryResponseListener implements com.android.volley.Response.Listener<String>{
    final Context context;
    final EBookCategoryCallback callback;


    EBookCategoryResponseListener(Context context, EBookCategoryCallback callback){
        this.context=context;
        this.callback=callback;

    }

    @Override
    public void onResponse(String s) {

        if (context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity)context).showProgress(false);
        }else if (context instanceof AbstractActivity) {
            ((AbstractActivity)context).showProgress(false);
        }

        try {
            JSONObject json=new JSONObject(s);
            // A missing or non-numeric status reads as 0 through optInt, so it takes this error
            // path.
            if (json.optInt("status") == 0) {
                ApiError apiError = new ApiError(json);
                if(callback!=null) callback.onResult(null,apiError);
            }else {

                // The data value comes from optJSONObject, which gives null when the key is absent
                // or not an object.
                EBookCategory ebookCategory = EBookCategory.fromJson(json.optJSONObject("data"));
                if(callback!=null) callback.onResult(ebookCategory,null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The error text is the json_parse_error string resource, not the parser's own
            // message.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback!=null) callback.onResult(null,apiError);
        }
    }
}
