/*
 * Turns a gallery category response into a GalleryCategory for the callback. It hides the progress
 * indicator first, then parses the body as JSON. A zero status becomes an ApiError built from the
 * response, and any other status yields the parsed data object.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class GalleryCategoryResponseListener implements com.android.volley.Response.Listener<String> {

    final Context context;
    final GalleryCategoryCallback callback;

    GalleryCategoryResponseListener(Context context, GalleryCategoryCallback callback){
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // Hidden before parsing so the indicator stops even when the body turns out to be invalid.
        if(context instanceof AbstractFragmentActivity){
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity){
            ((AbstractActivity) context).showProgress(false);
        }

        try{
            JSONObject jsonResponse = new JSONObject(response);
            //Check status
            int status = jsonResponse.optInt("status");
            // optInt returns 0 when status is missing or not a number, so a body like {"data":{}}
            // with no status counts as a failure.
            if(status == 0){
                ApiError apiError = new ApiError(jsonResponse);
                if(callback != null) callback.onResult(null, apiError);
            } else {
                // optJSONObject returns null when data is absent or not an object, and that null
                // is handed to fromJson unchanged.
                JSONObject jsonTheme = jsonResponse.optJSONObject("data");
                GalleryCategory galleryCategory = GalleryCategory.fromJson(jsonTheme);
                if(callback != null) callback.onResult(galleryCategory, null);
            }

        } catch(JSONException e){
            e.printStackTrace();

            // Reached when the body is not a JSON object; the callback gets a localized message
            // from the json_parse_error string resource.
            ApiError apiError = new ApiError(context.getString(R.string.json_parse_error));
            if(callback != null) callback.onResult(null, apiError);
        }
    }
}
