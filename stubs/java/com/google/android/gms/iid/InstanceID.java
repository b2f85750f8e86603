// Stand-in for GCM InstanceID: hands out a token made from the sender id and the app, the same for the whole process.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static final String PROCESS_ID = UUID.randomUUID().toString();
    private static InstanceID instance;
    private final String packageName;

    private InstanceID(Context context) {
        this.packageName = context.getPackageName();
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID(context.getApplicationContext());
        }
        return instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        // Built locally and never throws, unlike the SDK, which fetches the token from the server.
        return "token-" + authorizedEntity + "-" + packageName + "-" + PROCESS_ID;
    }
}
