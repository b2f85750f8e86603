// Stand-in for Google Play services Status: a status code; a resolution is never needed here.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Always throws here, while the real Status starts its resolution when it has one.
        throw new IntentSender.SendIntentException("no resolution available");
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
