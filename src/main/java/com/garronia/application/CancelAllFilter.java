package com.garronia.application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

// Matches every request, so the queue cancels all of them.
class CancelAllFilter implements RequestQueue.RequestFilter {
    final MyApplication application;
    CancelAllFilter(final MyApplication application)
    {
        this.application = application;
    }

    @Override
    public boolean apply(Request<?> request) {
        // Ignores the request and its tag, so requests added with any custom tag are cancelled
        // too.
        return true;
    }
}
