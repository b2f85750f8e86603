/*
 * Parses an e-book list reply for an EBookListCallback. The progress indicator is hidden first, so
 * it clears on every path. The JSON envelope's status then decides between an ApiError built from
 * the reply and a list that EBook.listFromJson builds from the data array. Text that is not a JSON
 * object becomes the localized parse-error message.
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

final class EBookListResponseListener implements Response.Listener<String> {

    final Context context;
    final EBookListCallback callback;

    EBookListResponseListener(Context _context, EBookListCallback _callback){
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
            // Status 0 is a failure, and so is a missing or non-numeric status, which optInt also
            // reads as 0; status 2, for example, succeeds.
            if(status == 0){
                ApiError error = new ApiError(jsonObj);
                if(this.callback != null)
                    this.callback.onEBookListResult(null, error);
            } else {
                // Any non-zero status means success
                List<EBook> items = EBook.listFromJson(jsonObj.optJSONArray("data"));
                if(this.callback != null)
                    this.callback.onEBookListResult(items, null);
            }
        }
        catch (JSONException e){
            // The stack trace is printed, but the callback only ever sees the localized message,
            // not the exception.
            e.printStackTrace();
            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if(this.callback != null)
                this.callback.onEBookListResult(null, error);
        }
    }
}
