/*
 * Turns a Volley network failure for a category list into a callback result. It hides the calling
 * activity's progress indicator, wraps the error message in an ApiError and reports no items.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class CategoryListErrorListener implements Response.ErrorListener {
    final Context context;
    final EBookCategoryListCallback callback;

    CategoryListErrorListener(Context _context, EBookCategoryListCallback _callback){
        this.context=_context;
        this.callback = _callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only the two base activity types have a progress indicator; a context of any other type
        // gets no progress change.
        if(this.context instanceof AbstractFragmentActivity)
            ((AbstractFragmentActivity)this.context).showProgress(false);
        else if(this.context instanceof AbstractActivity)
            ((AbstractActivity)this.context).showProgress(false);

        ApiError apiError = new ApiError(error.getMessage());

        if(this.callback != null)
            this.callback.onResult(null, apiError);
    }
}
