/*
 * Converts a response holding a list of Information items into objects for the callback. It hides
 * the progress indicator, then parses the body as JSON. A zero status becomes an ApiError built
 * from the response; any other status passes on the parsed data array.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class InformationListResponseListener implements com.android.volley.Response.Listener<String> {

    final Context context;
    final InformationListCallback callback;

    InformationListResponseListener(Context context, InformationListCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Hidden before parsing so a malformed body still clears the indicator.
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        try{
            JSONObject jsonResponse = new JSONObject(response);
            //Check status
            int status = jsonResponse.optInt("status");
            // optInt returns 0 for a missing or non-numeric status, so such a response is reported
            // as an error.
            if(status == 0){
                ApiError apiError = new ApiError(jsonResponse);
                if(callback != null) callback.onResult(null, apiError);
            } else {
                // optJSONArray yields null when data is absent or not an array, and fromJsonArray
                // receives that null directly.
                List<Information> Informations = Information.fromJsonArray(jsonResponse.optJSONArray("data"));
                if(callback != null) callback.onResult(Informations, null);
            }

        } catch(JSONException e){
            e.printStackTrace();

            // Reached only when the body is not a JSON object; the callback gets the
            // json_parse_error string.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback != null) callback.onResult(null, apiError);
        }
    }
}
