/*
 * Parses a category list reply from the server and hands the result to an
 * EBookCategoryListCallback. The progress indicator is hidden first. The JSON envelope's status
 * then decides between an ApiError built from the reply and a list converted from its data array.
 * Text that cannot be parsed yields a localized parse-error message instead.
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

final class CategoryListResponseListener implements Response.Listener<String> {

    final Context context;
    final EBookCategoryListCallback callback;

    CategoryListResponseListener(Context _context, EBookCategoryListCallback _callback){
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
            // optInt yields 0 when status is missing or not numeric, so a reply with no status
            // counts as a failure, while status 1 or -1 counts as success.
            if(status == 0){
                ApiError error = new ApiError(jsonObj);
                if(this.callback != null)
                    this.callback.onResult(null, error);
            } else {
                // Any non-zero status means success
                List<EBookCategory> items = EBookCategory.fromJsonArray(jsonObj.optJSONArray("data"));
                // A null callback drops the result, but the progress indicator has still been
                // hidden.
                if(this.callback != null)
                    this.callback.onResult(items, null);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if(this.callback != null)
                this.callback.onResult(null, error);
        }
    }
}
