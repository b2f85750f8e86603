/*
 * Parses an event list response, hides the hosting activity's progress indicator, and passes the
 * callback either the event list or an ApiError. A status of 0 and a body that does not parse are
 * both errors.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class EventListResponseListener implements com.android.volley.Response.Listener<String>{
    final Context context;
    final EventListCallback callback;


    EventListResponseListener(Context context, EventListCallback callback){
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
            // optInt returns 0 for a missing or non-numeric status, so such bodies take this
            // branch too.
            if (json.optInt("status") == 0) {
                ApiError apiError = new ApiError(json);
                if(callback!=null) callback.onResult(null,apiError);
            }else {
                // A missing or non-array data value reaches fromJsonArray as null through
                // optJSONArray.
                List<Event> events = Event.fromJsonArray(json.optJSONArray("data"));
                if(callback!=null) callback.onResult(events,null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The error text is the json_parse_error string resource.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback!=null) callback.onResult(null,apiError);
        }
    }
}
