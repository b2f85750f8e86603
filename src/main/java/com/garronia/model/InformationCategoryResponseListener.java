/*
 * Converts a response holding a list of information categories into InformationCategory objects
 * for the callback. The progress indicator is hidden first, then the body is parsed as JSON. A
 * zero status is reported as an ApiError built from the response; any other status hands over the
 * parsed data array.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InformationCategoryResponseListener implements com.android.volley.Response.Listener<String> {

    final Context context;
    final InformationCategoryListCallback callback;

    InformationCategoryResponseListener(Context context, InformationCategoryListCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Done before parsing so the indicator stops even if the body cannot be read.
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        try{
            JSONObject jsonResponse = new JSONObject(response);
            //Check status
            int status = jsonResponse.optInt("status");
            // A missing or non-numeric status reads as 0 through optInt, so such a body is
            // reported as an error rather than parsed.
            if(status == 0){
                ApiError apiError = new ApiError(jsonResponse);
                if(callback != null) callback.onResult(null, apiError);
            } else {
                // optJSONArray returns null when data is absent or not an array, and that null
                // goes to fromJsonArray as is.
                JSONArray jsonInformationCategories = jsonResponse.optJSONArray("data");
                List<InformationCategory> informationCategories = InformationCategory.fromJsonArray(jsonInformationCategories);
                if(callback != null) callback.onResult(informationCategories, null);
            }

        } catch(JSONException e){
            e.printStackTrace();

            // Reached when the body is not a JSON object; the message comes from the
            // json_parse_error string resource.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback != null) callback.onResult(null, apiError);
        }
    }
}
