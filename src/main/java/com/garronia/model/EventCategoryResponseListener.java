/*
 * Parses a single event category response, hides the hosting activity's progress indicator, then
 * gives the callback the parsed category or an ApiError. A status of 0 and an unparseable body are
 * both reported as errors.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class EventCategoryResponseListener implements com.android.volley.Response.Listener<String>{
    final Context context;
    final EventCategoryCallback callback;


    EventCategoryResponseListener(Context context, EventCategoryCallback callback){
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
            // optInt returns 0 when status is absent or not a number, so those bodies also land
            // here.
            if (json.optInt("status") == 0) {
                ApiError apiError = new ApiError(json);
                if(callback!=null) callback.onResult(null,apiError);
            }else {

                // optJSONObject gives null for a missing or non-object data value, and that null
                // goes straight to fromJson.
                EventCategory eventCategory = EventCategory.fromJson(json.optJSONObject("data"));
                if(callback!=null) callback.onResult(eventCategory,null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The error text comes from the json_parse_error string resource.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback!=null) callback.onResult(null,apiError);
        }
    }
}
