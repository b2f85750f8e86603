// Stand-in for the Facebook SDK's FacebookSdk: initialising does nothing here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Does nothing here, unlike the SDK, which initialises itself.
     */
    public static synchronized void sdkInitialize(Context applicationContext) {
    }
}
