/*
 * Turns a live stream response into a LiveStream for the callback. It hides the progress
 * indicator, then parses the body as JSON. A zero status becomes an ApiError; otherwise a missing
 * or null data field gives a null stream with no error.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class LiveStreamResponseListener implements com.android.volley.Response.Listener<String> {

    final Context context;
    final LiveStreamCallback callback;

    LiveStreamResponseListener(Context context, LiveStreamCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        try{
            JSONObject jsonResponse = new JSONObject(response);
            //Check status
            int status = jsonResponse.optInt("status");
            // optInt returns 0 when status is missing or not a number, so such a body is reported
            // as an error.
            if(status == 0){
                ApiError apiError = new ApiError(jsonResponse);
                if(callback != null) callback.onResult(null, apiError);
            } else {
                // isNull is true for both an absent key and JSON null, giving a null stream with
                // no error; data that is present but not an object makes getJSONObject throw,
                // which ends in the parse-error branch.
                LiveStream liveStream = jsonResponse.isNull("data") ? null : LiveStream.fromJson(jsonResponse.getJSONObject("data"));
                if(callback != null) callback.onResult(liveStream, null);
            }

        } catch(JSONException e){
            e.printStackTrace();

            // Covers both a body that is not a JSON object and a data value that is not an object.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback != null) callback.onResult(null, apiError);
        }
    }
}
