/*
 * Reports a Volley failure for a single e-book to an EBookCallback. The calling activity's
 * progress indicator is hidden, and the callback gets a null book plus an ApiError.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class EBookErrorListener implements Response.ErrorListener {
    final Context context;
    final EBookCallback callback;

    EBookErrorListener(Context _context, EBookCallback _callback){
        this.context=_context;
        this.callback = _callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        // Only the Volley error's message is kept, not the error object or the context.
        ApiError apiError = new ApiError(error.getMessage());

        if(this.callback != null)
            this.callback.onEBookResult(null, apiError);
    }
}
